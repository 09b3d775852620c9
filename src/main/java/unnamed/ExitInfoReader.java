/*
 * Reads the package's process exit records from ActivityManager; getHistoricalProcessExitReasons
 * exists only from Android API 30, so an older device cannot call it.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

public final class ExitInfoReader {
    // All of the package's exit records that the system keeps (pid 0 and limit 0 mean any pid and
    // no limit).
    public static List<ApplicationExitInfo> historicalExitReasons(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
