package free.alquran.holyquran.view.paywallScreens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentRegistry
import components.ComponentHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The base that Hilt generates for the @AndroidEntryPoint Pro X paywall (this build runs no Hilt
 * processing), in the hand-written style of the other screens: the activity's component, the
 * view-model factory that builds the app's view models, and the members injected from the
 * component once the activity has a context.
 */
abstract class Hilt_NewProXActivity : AppCompatActivity(), ComponentHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ComponentRegistry).injectNewProXActivity(this as NewProXActivity)
            }
        }
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any? = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentHolder) {
            val holder = componentManager().savedStateHandleHolder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
}
