// The App-initializer role of ServiceFactory (kind 14), on its own: the same double-checked
// creation ServiceFactory uses for its ContextStore and AppManager singletons, for app.widget.App.
package analytics.tasks

import android.content.Context
import android.view.View
import app.widget.App

class AppInitializer {

    /** The app's default preferences for [context], read and written as flags. */
    fun getSharedCache(context: Context): App = App(context.applicationContext ?: context)

    fun forView(view: View): App
    {
        // Double-checked creation: the lock is taken only while no instance exists, and the field
        // is read again inside it so only one instance is stored.
        val instance = App.instance
        if (instance == null) {
            return synchronized(this) {
                var created = App.instance
                if (created == null) {
                    // The application context is kept so the singleton does not hold on to an
                    // activity.
                    val applicationContext = view.context.applicationContext
                    created = App(applicationContext)
                    App.instance = created
                }
                created
            }
        }
        return instance
    }
}
