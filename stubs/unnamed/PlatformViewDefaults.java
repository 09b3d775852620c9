// Stand-in for the Flutter engine's creation params codec: this engine hands them over as they are.
package unnamed;

public final class PlatformViewDefaults {
    public static final PlatformViewDefaults defaults = new PlatformViewDefaults();
}
