package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash-report service: what the app reports goes to android.util.Log.
 */
public class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();
    public String tag = "ErrorReporter";

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        Log.e(tag, "recorded", throwable);
    }
}
