package belletor;

import android.util.Log;

/**
 * The SDK's own diagnostics, written to the platform log.
 */
public final class NativeLog {
    private NativeLog() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
