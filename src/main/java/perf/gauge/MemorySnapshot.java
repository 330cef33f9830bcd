/*
 * Captures the process Runtime and the system ActivityManager, and fills a MemoryInfo once during
 * construction; nothing here refreshes it, so its values reflect that moment.
 */
package perf.gauge;

import android.app.ActivityManager;
import android.content.Context;

import com.google.firebase.perf.logging.AndroidLogger;

public final class MemorySnapshot {
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Runtime runtimeMetrics;
    public final ActivityManager systemDispatcher;

    static {
        AndroidLogger.getInstance();
    }

    public MemorySnapshot(Context context) {
        Runtime customRuntime = Runtime.getRuntime();
        this.runtimeMetrics = customRuntime;
        // The string "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.systemDispatcher = activityManager;
        this.memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(this.memoryInfo);
    }
}
