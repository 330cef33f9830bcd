package widget

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The home screen's link to the prayer widget: it asks the widget to redraw and keeps the
 * callbacks the home screen hands over while it is alive.
 */
object HomeWidgetHelper {

    /** The action the prayer widget provider refreshes every placed instance on. */
    const val ACTION_UPDATE = "com.alquran.prayer.UPDATE"

    /** Set by the home screen; told each native ad placement that loads (NativeAdLoadedListener). */
    var playerCallback: ((Any?) -> Any?)? = null

    /** Set by the home screen; run when the prayer times screen takes back its loaded native ad. */
    var closeCallback: (() -> Unit)? = null

    /** Sends the widget refresh broadcast, limited to this app's own receivers. */
    fun update(context: Context) {
        val intent = Intent(ACTION_UPDATE)
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * Registers [callbacks] on [owner] for as long as its lifecycle lasts; they are unregistered
     * when it is destroyed, and the home screen's callbacks above are dropped with it.
     */
    fun <T> register(callbacks: ComponentCallbacks, owner: T) where T : Context, T : LifecycleOwner {
        owner.registerComponentCallbacks(callbacks)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                owner.unregisterComponentCallbacks(callbacks)
                playerCallback = null
                closeCallback = null
            }
        })
    }
}
