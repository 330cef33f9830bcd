/*
 * Runs a language picker screen with an OK image button in place of an apply layout.
 * attachBaseContext applies the saved language's locale before anything is inflated. onCreate must
 * start with initComponent, which is where super.onCreate runs and Hilt's saved-state holder is
 * set up. onCreate then checks five views, wires the OK button, loads the native ad, and starts a
 * binding job and a state job in lifecycleScope. List picks land in onLanguageSelected, and back
 * presses are handed to the view model as an intent.
 */
package free.alquran.holyquran.view.language.updated

import ads.AdPlacement
import analytics.AnalyticsLogger
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.AdImpressionEvent
import app.settings.AdActionFactory
import app.language.viewmodel.ConfirmLanguageClickListener
import callbacks.ContextAvailableCallback
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import components.ComponentHolder
import coroutines.CoroutineLauncher
import androidx.lifecycle.ViewModelLazy
import app.language.viewmodel.LanguageListener
import app.language.viewmodel.LanguageViewModel2
import app.ui.helpers.UiHelper
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.ActivityLanguagesOldBinding
import free.alquran.holyquran.view.language.Language
import insets.InsetsHelper
import app.language.viewmodel.AdFullScreenCallbackHolder
import app.policy.ConfigHolder
import languages.OldLanguagesBindingJob
import languages.OldLanguagesStateJob
import app.ads.AdManager
import app.ads.loadNativeAd
import app.prayer2.StartupViewModel
import storage.TinyDB
import views.ViewLookup
import java.util.Locale
import bindings.IndexedLayoutBinding
import callbacks.ClickCallback
import languages.LanguagesViewModel
import locale.LocaleHelper
import nativeads.NativeAdsManager

class LanguagesActivityOld : AppCompatActivity(), LanguageListener, ComponentHolder {

    companion object {
        const val UNSET_FLAG = 0
    }

    var viewModelDelegate: ViewModelLazy<*>? = null
    var extrasHolder: SavedStateHandleHolder? = null
    @Volatile
    var _componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    /**
     * Set in onCreate once all five required views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IndexedLayoutBinding

    lateinit var interAdsManager: ConfigHolder

    lateinit var tinyDB: TinyDB

    lateinit var bannerAdsManager: AdManager

    /**
     * Read in onCreate to load the native ad, so it must be assigned before that point or the
     * access throws.
     */
    lateinit var nativeAdsManager: NativeAdsManager

    /** The language last picked in the list, saved when the choice is confirmed. */
    var selectedLanguage: Language? = null

    /**
     * The viewModels delegate defers the lookup until viewModel first reads .value, when the
     * context and factory exist.
     */
    val extraState: Lazy<LanguageViewModel2>

    init {
        addOnContextAvailableListener(ContextAvailableCallback(this, 4))

        extraState = viewModels<LanguageViewModel2>()

        // Second view model delegate, created but never read
        viewModels<StartupViewModel>()
    }

    /**
     * Swaps in a context whose locale is the saved language, so every resource this activity loads
     * uses it; a null context passes through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }

        try {
            val preference = TinyDB.getInstance(newBase)
            val langCode = UiHelper.getSavedLanguage(preference!!)

            // Only the locale of the copied configuration changes; a saved tag "tr", for example,
            // yields a Turkish locale.
            val config = Configuration(newBase.resources.configuration)
            config.setLocale(Locale.forLanguageTag(langCode))

            super.attachBaseContext(newBase.createConfigurationContext(config))
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(newBase)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any? = componentManager().generatedComponent()

    /**
     * The first check skips the lock once the manager exists; the second, inside the lock, keeps
     * two racing threads from each creating one.
     */
    fun componentManager(): ActivityComponentManager {
        if (_componentManager == null) {
            synchronized(componentManagerLock) {
                if (_componentManager == null) {
                    _componentManager = ActivityComponentManager(this)
                }
            }
        }
        return _componentManager!!
    }

    val viewModel: LanguagesViewModel
        get() = extraState.value

    /**
     * Holds the super.onCreate call, so onCreate has to run this first.
     */
    fun initComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application

        // extrasHolder is stored only when the application is a ComponentHolder; otherwise it
        // stays null and onDestroy skips the clear.
        if (application is ComponentHolder) {
            val holder = componentManager().savedStateHandleHolder
            extrasHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Logs the tap and hands the decision to the view model; super.onBackPressed is never reached
     * here.
     */
    override fun onBackPressed() {
        AnalyticsLogger.logEvent(
            "language_screen_backpress_tap",
            "language_screen_backpress_tap"
        )
        viewModel.onIntent(AdFullScreenCallbackHolder)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val config = Configuration()
        val langCode = UiHelper.getSavedLanguage(tinyDB)
        config.setLocale(Locale.forLanguageTag(langCode!!))
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_languages_old, null, false)
        // viewId tracks the lookup in progress, so on a miss the thrown message names it; for
        // example, with adFrame, btn_ok and recyclerViewLanguages found but textView8 missing, the
        // message names textView8.
        var viewId = R.id.adFrame
        val adFrame = ViewLookup.findChildView(view, viewId) as FrameLayout?
        if (adFrame != null) {
            viewId = R.id.btn_ok
            val okButton = ViewLookup.findChildView(view, viewId) as ImageView?
            if (okButton != null) {
                viewId = R.id.recyclerViewLanguages
                val recyclerView = ViewLookup.findChildView(view, viewId) as RecyclerView?
                if (recyclerView != null) {
                    viewId = R.id.textView8
                    if ((ViewLookup.findChildView(view, viewId) as TextView?) != null) {
                        viewId = R.id.toolbar
                        if ((ViewLookup.findChildView(view, viewId) as ConstraintLayout?) != null) {
                            // textView8 and toolbar are only checked for presence; the binding
                            // keeps the root, the ad frame, the OK button and the list.
                            val root = view as ConstraintLayout
                            binding = ActivityLanguagesOldBinding(root, adFrame, okButton, recyclerView)

                            setContentView(root)
                            enableEdgeToEdge()

                            val rootLayout = binding.root as ConstraintLayout?
                            if (rootLayout != null) {
                                InsetsHelper.applyInsets(this, rootLayout)
                            }

                            /* Analytic event */
                            AnalyticsLogger.logEvent("language_screen_std", "language_screen_std")

                            // Set after enableEdgeToEdge, so this colour replaces any that
                            // call applied.
                            window.statusBarColor =
                                ContextCompat.getColor(this, R.color.lang_status_bar_color)
                            (binding.okButton as ImageView).setOnClickListener(ClickCallback(this, 14))

                            // Starts a native ad load into adFrame on each onCreate; the show
                            // event travels with the AdImpressionEvent passed in.
                            nativeAdsManager.loadNativeAd(
                                this, AdPlacement.LANGUAGE_NATIVE,
                                binding.adFrame as FrameLayout, null,
                                AdActionFactory(8), AdImpressionEvent("language_screen_native_ad_show"), null
                            )

                            // Both jobs live in lifecycleScope and are cancelled with the
                            // activity; the binding job is launched after binding is assigned,
                            // which it needs.
                            CoroutineLauncher.launch(
                                lifecycleScope,
                                null,
                                { OldLanguagesBindingJob(this@LanguagesActivityOld, binding).run() },
                                3
                            )
                            CoroutineLauncher.launch(
                                lifecycleScope,
                                null,
                                { OldLanguagesStateJob(this@LanguagesActivityOld).run() },
                                3
                            )
                            return
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the resource name of viewId makes the message point
        // at the missing view.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Stores the pick and logs it under a key ending in its code; for example, code "fr" logs
     * "language_screen_tick_selected_fr".
     */
    override fun onLanguageSelected(component: Language) {
        selectedLanguage = component
        val language = component.code
        val analyticKey = "language_screen_tick_selected_$language"
        AnalyticsLogger.logEvent(analyticKey, analyticKey)
    }

    /**
     * Clears the holder kept by initComponent, if one was kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        extrasHolder?.clear()
    }
}
