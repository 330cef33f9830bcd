package app.util5

import android.content.Context
import android.view.View
import tooltip.Tooltip
import androidx.activity.ComponentActivity
import app.notify.TinyDB
import calc.CalcMethod
import calc.CalcSettings
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Wraps a screen's default view model factory in Hilt's, so view models with injected
 * constructors are built by Hilt and the others fall back to [delegate]. Also reads and writes the
 * saved prayer calculation method and madhab.
 */
object ViewModelFactoryWrapper {

    @JvmStatic
    fun wrap(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)

    @JvmStatic
    fun wrap(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)

    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        wrap(fragment, delegate)

    @JvmStatic
    fun createLocationViewModelFromFragment(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        wrap(fragment, delegate)

    /**
     * The method saved under "calculationkey"; Muslim World League when none or an unknown name
     * is stored.
     */
    @JvmStatic
    fun getCalcMethod(context: Context): CalcMethod =
        CalcMethod.entries.firstOrNull { it.name == TinyDB.getInstance(context).getString("calculationkey") }
            ?: CalcMethod.MUSLIM_WORLD_LEAGUE

    @JvmStatic
    fun saveCalcMethod(method: CalcMethod, context: Context) {
        TinyDB.getInstance(context).putString("calculationkey", method.toString())
    }

    /**
     * The madhab saved under "madhabkey"; SHAFI when none or an unknown name is stored.
     */
    @JvmStatic
    fun getCalcSettings(context: Context): CalcSettings =
        CalcSettings.entries.firstOrNull { it.name == TinyDB.getInstance(context).getString("madhabkey") }
            ?: CalcSettings.SHAFI

    /** Shows [tooltip] under [view] (the prayer screen's Ramadan calendar icon). */
    @JvmStatic
    fun attachBalloon(view: View, tooltip: Tooltip) = tooltip.showAlignBottom(view)
}
