// Stand-in for the Flutter engine's method call handler: what a channel hands each call to.
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
