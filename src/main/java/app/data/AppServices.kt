package app.data

import android.content.Context
import app.settings.AdInitializer

class AppServices(val context: Context) {

    /**
     * AdInitializer is built only on the first access of value, then reused.
     */
    val lazyServices: Lazy<AdInitializer> = lazy {
        AdInitializer(context)
    }

}
