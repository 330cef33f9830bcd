/*
 * Runs the language picker screen. attachBaseContext first replaces the base context with one set
 * to the saved language's locale, so everything inflated afterwards uses that language. onCreate
 * must begin with initComponent, which is where super.onCreate runs and Hilt's saved-state holder
 * is prepared. onCreate then checks the layout, wires the apply button, shows or loads a native ad
 * and starts two lifecycle-scoped jobs. List picks reach onLanguageSelected, and back presses
 * become a view-model intent.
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
import bindings.LanguagesBinding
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
import free.alquran.holyquran.view.language.Language
import insets.InsetsHelper
import app.language.viewmodel.AdFullScreenCallbackHolder
import app.policy.ConfigHolder
import app.language.viewmodel.RepeatOnCreatedJob
import app.language.viewmodel.CollectBannerAdJob
import app.ads.AdManager
import app.ads.loadNativeAd
import app.prayer2.StartupViewModel
import storage.TinyDB
import views.ViewLookup
import java.util.Locale
import callbacks.ClickCallback
import languages.LanguagesViewModel
import locale.LocaleHelper
import nativeads.NativeAdsManager

class LanguagesActivity : AppCompatActivity(), LanguageListener, ComponentHolder {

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
     * Assigned in onCreate only after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LanguagesBinding

    lateinit var interAdsManager: ConfigHolder

    lateinit var tinyDB: TinyDB

    lateinit var bannerAdsManager: AdManager

    lateinit var nativeAdsManager: NativeAdsManager

    /** The language last picked in the list, saved when the choice is confirmed. */
    var selectedLanguage: Language? = null

    /**
     * Built in init by viewModels, which resolves the view model only when .value is first read
     * through viewModel, after the activity has a context and a factory.
     */
    val extraState: Lazy<LanguageViewModel2>

    init {
        addOnContextAvailableListener(ContextAvailableCallback(this, 3))

        extraState = viewModels<LanguageViewModel2>()

        // Second view model delegate, created but never read
        viewModels<StartupViewModel>()
    }

    /**
     * Wraps the incoming context in one whose configuration carries the saved language, so
     * resources load in that language from the start; a null context is passed straight through.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }

        try {
            val preference = TinyDB.getInstance(newBase)
            val langCode = UiHelper.getSavedLanguage(preference!!)

            // Copies the current configuration so that only the locale changes; for a saved tag
            // "ar", Locale.forLanguageTag gives Arabic and strings resolve from values-ar
            // resources.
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
     * Double-checked locking: the unlocked check avoids synchronising on every call, and the
     * second check inside the lock stops two threads from each creating a manager.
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
     * Stands in for the start of onCreate: super.onCreate runs here, so onCreate must call this
     * before anything else.
     */
    fun initComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application

        // The holder is kept only when the application is a ComponentHolder; otherwise
        // extrasHolder stays null and onDestroy has nothing to clear.
        if (application is ComponentHolder) {
            val holder = componentManager().savedStateHandleHolder
            extrasHolder = holder
            // An invalid holder is given the default creation extras, so saved-state handles in
            // view models created later start from them.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * super.onBackPressed is not called; after the tap is logged, whether the screen closes
     * depends on how the view model handles this intent.
     */
    override fun onBackPressed() {
        AnalyticsLogger.logEvent(
            "language_screen_backpress_tap",
            "language_screen_backpress_tap"
        )
        viewModel.onIntent(AdFullScreenCallbackHolder)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val config =
            Configuration()
        val langCode = UiHelper.getSavedLanguage(
            tinyDB
        )
        config.setLocale(Locale.forLanguageTag(langCode!!))
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_languages, null, false)
        // viewId always holds the ID being checked, so when a lookup fails and the chain falls
        // through, the exception names that view; for example, with adFrame found but btn_ok
        // missing, viewId is R.id.btn_ok.
        var viewId = R.id.adFrame
        val adFrame = ViewLookup.findChildView(view, viewId) as FrameLayout?
        if (adFrame != null) {
            viewId = R.id.btn_ok
            if ((ViewLookup.findChildView(view, viewId) as ImageView?) != null) {
                viewId = R.id.clApply
                val applyButton = ViewLookup.findChildView(view, viewId) as ConstraintLayout?
                if (applyButton != null) {
                    viewId = R.id.recyclerViewLanguages
                    val recyclerView = ViewLookup.findChildView(view, viewId) as RecyclerView?
                    if (recyclerView != null) {
                        viewId = R.id.textView8
                        if ((ViewLookup.findChildView(view, viewId) as TextView?) != null) {
                            viewId = R.id.toolbar
                            if ((ViewLookup.findChildView(view, viewId) as ConstraintLayout?) != null) {
                                viewId = R.id.tvApply
                                if ((ViewLookup.findChildView(view, viewId) as TextView?) != null) {
                                    // btn_ok, textView8, toolbar and tvApply are only checked for
                                    // presence; the binding keeps the root, the ad frame, the
                                    // apply layout and the list.
                                    val root = view as ConstraintLayout
                                    binding = LanguagesBinding(root, adFrame, applyButton, recyclerView)

                                    setContentView(root)
                                    enableEdgeToEdge()

                                    val rootLayout = binding.root as ConstraintLayout?
                                    if (rootLayout != null) {
                                        InsetsHelper.applyInsets(this, rootLayout)
                                    }

                                    /* Analytic event */
                                    AnalyticsLogger.logEvent("language_screen_std", "language_screen_std")

                                    // Assigned after enableEdgeToEdge, so it overrides any
                                    // status bar colour set by that call.
                                    window.statusBarColor =
                                        ContextCompat.getColor(this, R.color.lang_status_bar_color)
                                    (binding.applyButton as ConstraintLayout).setOnClickListener(
                                        ClickCallback(this, 13)
                                    )

                                    // A native ad already loaded for this placement is shown at
                                    // once, and its show event is logged here; otherwise a load
                                    // starts, given an AdImpressionEvent with the same event name.
                                    val adUnitKey = AdPlacement.LANGUAGE_NATIVE
                                    if (!nativeAdsManager.isAdLoaded(adUnitKey)) {
                                        nativeAdsManager.loadNativeAd(
                                            this, adUnitKey,
                                            binding.adFrame as FrameLayout, null,
                                            AdActionFactory(7), AdImpressionEvent("language_screen_native_ad_show"), null
                                        )
                                    } else {
                                        AnalyticsLogger.logEvent(
                                            "language_screen_native_ad_show",
                                            "language_screen_native_ad_show"
                                        )
                                        nativeAdsManager.showAd(
                                            adUnitKey,
                                            binding.adFrame as FrameLayout
                                        )
                                    }

                                    // Both jobs run in lifecycleScope, so they are cancelled when
                                    // the activity is destroyed; the first receives binding, so it
                                    // must start after binding is assigned.
                                    CoroutineLauncher.launch(
                                        lifecycleScope,
                                        null,
                                        { RepeatOnCreatedJob(this@LanguagesActivity, binding).run() },
                                        3
                                    )

                                    binding.apply {
                                        CoroutineLauncher.launch(
                                            this@LanguagesActivity.lifecycleScope,
                                            null,
                                            { CollectBannerAdJob(this@LanguagesActivity).run() },
                                            3
                                        )
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns viewId into its
        // package:id/name form for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Keeps the picked language and logs an event keyed by its code; for example, code "ur" logs
     * "language_screen_tick_selected_ur".
     */
    override fun onLanguageSelected(component: Language) {
        selectedLanguage = component
        val language = component.code
        val analyticKey = "language_screen_tick_selected_$language"
        AnalyticsLogger.logEvent(analyticKey, analyticKey)
    }

    /**
     * Clears the saved-state holder kept by initComponent; the safe call skips this when the
     * application was not a ComponentHolder.
     */
    override fun onDestroy() {
        super.onDestroy()
        extrasHolder?.clear()
    }
}
