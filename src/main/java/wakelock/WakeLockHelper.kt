package wakelock

import android.content.Context
import android.os.PowerManager

/**
 * The one wake lock the prayer alert keeps while its notification sounds; ForegroundWorker
 * releases it and clears [wakeLock] before taking a new one.
 */
object WakeLockHelper {
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Takes a screen-waking lock that times out by itself after six minutes and a half second; a
     * lock still held is kept as it is.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun acquire(context: Context) {
        val held = wakeLock
        if (held != null && held.isHeld) return
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return
        val lock = powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK,
            "WakeLocker"
        )
        wakeLock = lock
        lock.acquire(360500L)
    }
}
