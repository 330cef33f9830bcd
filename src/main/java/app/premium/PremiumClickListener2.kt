/*
 * Handles the premium screen's buttons, with one action code per instance. Code 0 logs a close
 * event and dismisses the dialog. Codes 1 to 4 first disable the tapped view for a second, then
 * run an ad action, open the terms page, restore purchases or continue with the selected plan.
 * Codes 5, 6 and any other value select the monthly, yearly or invite plan by passing
 * PlanUiUpdater actions 0, 2 and 3 through ActivityUtils.runWithActivity. The continue path reads
 * the selectedPlanIndex those updaters set and forwards to PlanUiUpdater 5 or 6 or to
 * AdActionFactory(3).
 */
package app.premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.azan.EventLogger
import app.connectivity.checkInternet
import app.connectivity.isAvailable
import app.settings.AdActionFactory
import app.util3.ViewUtils
import app.utils.ActivityUtils
import app.views.ViewEnableRunnable
import free.alquran.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumClickListener2(val screen: PremiumScreenFragment,val action:Int):View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action){
            0->{
                // The event is logged only for a non-empty source, but the dialog is dismissed
                // either way; a null dialog makes the dismiss a no-op.
                screen.source?.let {
                    if (it.isNotEmpty()) {
                        EventLogger.logEvent("${screen.source}_Premium_Screen_old_cross",
                            "${screen.source}_Premium_Screen_old_cross")
                    }
                }

                screen.dialog?.dismiss()
            }
            1->{
                // The view must be non-null here; a null view throws NullPointerException before
                // anything else runs.
                p0!!
                try {
                    p0.apply {
                        // The view is disabled at once and ViewEnableRunnable is posted to run
                        // 1000 ms later, so taps on the disabled view in that second are not
                        // delivered. Any exception is only printed, and the action below still
                        // runs.
                        isEnabled = false
                        postDelayed(ViewEnableRunnable(this, 1), 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ActivityUtils.runWithActivity(screen, AdActionFactory(2))

            }
            2->{
                p0!!
                try {
                    p0.apply {
                        isEnabled = false
                        postDelayed(ViewEnableRunnable(this, 1), 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.activity?.let {  activity->
                    val resource=screen.viewModel.remoteConfigRepo.getRemoteValues()
                    val termsUrl = resource?.termsOfUseLink?.link ?: activity.getString(R.string.terms_condition_link)
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl))
                        activity.startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        val errMsg = activity.getString(R.string.no_browser_msg)
                        ViewUtils.showToast(activity, errMsg)
                    } catch (e: Exception) {
                        val errMsg = activity.getString(R.string.no_browser_msg)
                        ViewUtils.showToast(activity, errMsg)
                    }
                }
            }
            3->{
                p0!!
                try {
                    p0.apply {
                        isEnabled = false
                        postDelayed(ViewEnableRunnable(this, 1), 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.activity?.let {  activity ->
                    if(activity.isAvailable()) {
                        Toast.makeText(activity,screen.getString(R.string.lookingforpurchses),Toast.LENGTH_SHORT).show()


                        // Unlike the purchase flows in PlanUiUpdater, this check is launched on
                        // the main dispatcher within the fragment's lifecycle scope.
                        screen.lifecycleScope.launch(Dispatchers.Main) {
                            activity.checkInternet(RestorePurchasesCallback(0, screen, activity))
                        }
                    }
                    else
                    {
                        Toast.makeText(activity, screen.getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
                    }
                }

            }
            4 -> {
                p0!!
                try {
                    p0.apply {
                        isEnabled = false
                        postDelayed(ViewEnableRunnable(this, 1), 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Index 0 continues to the getAlQuranProduct purchase via PlanUiUpdater 5, index 1
                // to the yearly purchase via 6, and index 2 to AdActionFactory(3). Any other index
                // does nothing beyond the view disabling above.
                when (screen.selectedPlanIndex) {
                    0 -> {

                        screen.source?.let {
                            if (it.isNotEmpty()) {
                                EventLogger.logEvent("${screen.source}_Premium_Screen_old_continue_month",
                                    "${screen.source}_Premium_Screen_old_continue_month")
                            }
                        }
                        ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 5))
                    }
                    1 -> {
                        screen.source?.let {
                            if (it.isNotEmpty()) {
                                EventLogger.logEvent("${screen.source}_Premium_Screen_old_continue_year",
                                    "${screen.source}_Premium_Screen_old_continue_year")
                            }
                        }
                        ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen, 6))

                    }
                    2 -> {
                        screen.source?.let {
                            if (it.isNotEmpty()) {
                                EventLogger.logEvent("${screen.source}_Premium_Screen_old_continue_invite",
                                    "${screen.source}_Premium_Screen_old_continue_invite")
                            }
                        }
                        ActivityUtils.runWithActivity(screen, AdActionFactory(3))
                    }
                }
            }

            5->{
                // Selects the monthly card: PlanUiUpdater 0 sets selectedPlanIndex to 0 and
                // restyles the cards.
                ActivityUtils.runWithActivity(screen,PlanUiUpdater(screen,0))

            }
            6->{
                ActivityUtils.runWithActivity(screen,PlanUiUpdater(screen,2))

            }
            else->{
                // Every unlisted code, not just 7, selects the invite plan through PlanUiUpdater
                // 3.
                ActivityUtils.runWithActivity(screen,PlanUiUpdater(screen,3))

            }
        }
    }
}
