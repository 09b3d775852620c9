// Stand-in for the Flutter engine's binary messenger: routes a call sent on a channel to the
// handler set for that channel name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    public final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    // A channel with no handler answers notImplemented, as the engine does.
    public void send(String channel, MethodCall call, MethodResult result) {
        // A direct synchronous call; the real engine passes encoded bytes between Dart and
        // platform.
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
