/*
 * Records one method channel reply: success stores value, error stores code and message,
 * notImplemented sets a flag. With this messenger the handler runs inside send, so a handler that
 * replies at once has filled the fields when send returns.
 */
package unnamed;

import com.ugodya.app.MainActivity;

// Plays the Dart side of a method channel: sends one call and keeps the answer it gets.
public final class Answer implements MethodResult {
    public Object value;
    public String code;
    public String message;
    public boolean notImplemented;

    public static Answer send(MainActivity activity, String channel, String method, Object arguments) {
        Answer answer = new Answer();
        activity.messenger.send(channel, new MethodCall(method, arguments), answer);
        return answer;
    }

    @Override
    public void success(Object result) {
        value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        code = errorCode;
        message = errorMessage;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }

    @Override
    public String toString() {
        // Checks notImplemented first, then an error printed as "code: message", else the value,
        // so tests can compare a whole reply as one string.
        return notImplemented ? "notImplemented" : code != null ? code + ": " + message : String.valueOf(value);
    }
}
