// Stand-in for the Flutter engine's method call: a method name and its arguments.
package unnamed;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // Reads the arguments as a map: null when there are none or the key is absent.
    public <T> T argument(String key) {
        // Unlike Flutter's MethodCall, this reads no JSONObject arguments.
        return arguments == null ? null : (T) ((Map) arguments).get(key);
    }
}
