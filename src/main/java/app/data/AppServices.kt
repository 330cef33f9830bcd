package app.data

import android.app.AlarmManager
import android.content.Context
import androidx.core.content.ContextCompat

class AppServices(val context: Context) {

    /**
     * The AlarmManager is looked up only on the first access of value, then reused; null when the
     * service is missing.
     */
    val lazyServices: Lazy<AlarmManager?> = lazy {
        ContextCompat.getSystemService(context.applicationContext, AlarmManager::class.java)
    }

}
