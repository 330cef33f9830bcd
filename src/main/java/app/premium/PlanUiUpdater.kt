/*
 * Applies one premium-screen step chosen by the action code. The argument is read as a Boolean for
 * action 7, ignored for action 1 and cast to Activity for every other code. Actions 0, 2 and 3
 * select the monthly, yearly or invite plan: each records selectedPlanIndex, requests action 4 to
 * reset all three cards, then styles its own card. Actions 5 and 6 check connectivity and start
 * the subscription flow for a product from the view model. Action 7 refreshes the screen through
 * action 1 when its flag is true, and any unlisted code logs a purchase event and calls the
 * activity's onProductsPurchased.
 */
package app.premium

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.lifecycleScope
import app.azan.EventLogger
import app.connectivity.checkInternet
import app.utils.ActivityUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance is bound to one fragment and one action code. Follow-up steps, such as action 4
 * from the selection codes or action 1 from action 7, are run as new instances passed to
 * ActivityUtils.runWithActivity rather than branched into inside one call.
 */
class PlanUiUpdater(val screen:PremiumScreenFragment,val action:Int):Function1<Any?,Unit> {
    override fun invoke(p1: Any?) {
        when (action){
            7->{
                // The cast throws on a null or non-Boolean argument; false does nothing, and true
                // passes an updater for action 1 to ActivityUtils.runWithActivity.
                if(p1 as Boolean)
                {
                    ActivityUtils.runWithActivity(screen,PlanUiUpdater(screen,1))
                }

            }
            6->{
                (p1 as Activity).apply {
                    // With a connection, the callback fetches the yearly product and starts the
                    // purchase on this activity, doing nothing if the product is null; without
                    // one, it shows the connect-internet toast.
                    val callback :(Boolean) -> Unit={ connected ->
                        if(connected)
                        {
                            screen.viewModel.getQuranYearlyProduct()?.let {
                                screen.viewModel.launchSubscriptionFlow(this,it)
                            }
                        }
                        else
                        {
                            Toast.makeText(this,screen.getString(R.string.connect_internet),Toast.LENGTH_SHORT).show()
                        }
                    }
                    // The connectivity check runs on the IO dispatcher inside the fragment's
                    // lifecycle scope, so it is cancelled when that scope ends.
                    screen.lifecycleScope.launch(Dispatchers.IO) {
                        this@apply.checkInternet(callback)
                    }
                }


            }
            5->{
                (p1 as Activity).apply {
                    // Same flow as action 6, but for the product returned by getAlQuranProduct,
                    // which the continue button uses when selectedPlanIndex is 0.
                    val callback:(Boolean) -> Unit={ connected ->
                        if(connected){
                            screen.viewModel.getAlQuranProduct()?.let {
                                screen.viewModel.launchSubscriptionFlow(this,it)
                            }
                        }
                        else
                        {
                            Toast.makeText(this,screen.getString(R.string.connect_internet),Toast.LENGTH_SHORT).show()
                        }
                    }
                    screen.lifecycleScope.launch(Dispatchers.IO) {
                        this@apply.checkInternet(callback)
                    }
                }

            }
            0->{
                (p1 as Activity).apply {
                    // The selectedPlanIndex update sits inside binding?.let along with the
                    // styling, so when there is no binding the selection is left unchanged.
                    screen.binding?.let {
                        val monthRadio: CompoundButton = it.selectionRadioBtn as RadioButton
                        // Index 0 is read later by the continue button and by the purchase logger
                        // below, where only 0 counts as monthly.
                        screen.selectedPlanIndex = 0
                        // Action 4 restores outline backgrounds and unchecks every radio, so it is
                        // requested before this card is styled; if it ran after, it would wipe out
                        // the selection made here.
                        ActivityUtils.runWithActivity(screen, PlanUiUpdater(screen,4))

                        // Monthly (selected): highlighted card & white text/radio
                        it.layoutMonthly.background =ContextCompat.getDrawable(
                            this, R.drawable.bg_premium_rounded
                        )
                        it.textMonthly.setTextColor(Color.WHITE)
                        it.textMonthlyDesc.setTextColor(Color.WHITE)
                        (it.textMonthlyPrice as TextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                        CompoundButtonCompat.setButtonTintList(
                            monthRadio,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                        )
                        if (!monthRadio.isChecked) {
                            monthRadio.isChecked = true
                        }
                    }

                }
            }
            1->{
                // The argument is ignored; the refresh is posted to the main dispatcher, so it
                // runs on the UI thread whichever thread invoked this updater.
                screen.lifecycleScope.launch(Dispatchers.Main) {
                    screen.updateUI(true)
                }
            }
            2->{
                (p1 as Activity).apply {
                    screen.binding?.let {
                        val yearRadio: CompoundButton = it.yearlyRadioBtn as RadioButton
                        // Index 1 makes the continue button start the yearly flow through action
                        // 6, and it makes the purchase logger record yearly.
                        screen.selectedPlanIndex = 1
                        ActivityUtils.runWithActivity(screen,PlanUiUpdater(screen,4))

                        it.layoutYearly.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_premium_rounded)
                        it.textYearly.setTextColor(Color.WHITE)
                        it.textYearlyDesc.setTextColor(Color.WHITE)
                        it.textYearlyPrice.setTextColor(ContextCompat.getColor(this, R.color.white))
                        CompoundButtonCompat.setButtonTintList(
                            yearRadio,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                        )
                        if (!yearRadio.isChecked) {
                            yearRadio.isChecked = true
                        }
                    }

                }
            }
            3->{
                (p1 as Activity).apply {
                    screen.binding?.let {
                        val lifetimeRadio: CompoundButton = it.inviteFriendsRadioBtn as RadioButton
                        // Index 2 is the invite plan; the continue button sends it to
                        // AdActionFactory(3), and the purchase logger below counts it under yearly
                        // because only 0 is treated as monthly.
                        screen.selectedPlanIndex = 2
                        ActivityUtils.runWithActivity(screen,PlanUiUpdater(screen,4))

                        it.layoutInviteFriends.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_premium_rounded)
                        it.textInvite.setTextColor(Color.WHITE)
                        it.textFreeDesc.setTextColor(Color.WHITE)
                        it.textFree.setTextColor(ContextCompat.getColor(this, R.color.white))
                        CompoundButtonCompat.setButtonTintList(
                            lifetimeRadio,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                        )
                        if (!lifetimeRadio.isChecked) {
                            lifetimeRadio.isChecked = true
                        }
                    }

                }
            }
            4->{
                (p1 as Activity).apply {
                    // Gives all three cards the unselected look: outline backgrounds, textColorDN
                    // titles, textColor descriptions and desert prices. It then unchecks every
                    // radio, so the next selection starts from a uniform state.
                    screen.binding?.let {
                        it.layoutMonthly.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_outline_yellow)
                        it.layoutYearly.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_outline_yellow)
                        it.layoutInviteFriends.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_outline_yellow)

                        it.textMonthly.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.textColorDN
                            )
                        )
                        it.textYearly.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.textColorDN
                            )
                        )
                        it.textInvite.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.textColorDN
                            )
                        )

                        it.textMonthlyDesc.setTextColor(ContextCompat.getColor(this, R.color.textColor))
                        it.textYearlyDesc.setTextColor(ContextCompat.getColor(this, R.color.textColor))
                        it.textFreeDesc.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.textColor
                            )
                        )

                        (it.textMonthlyPrice as TextView).setTextColor(ContextCompat.getColor(this, R.color.desert))
                        it.textYearlyPrice.setTextColor(ContextCompat.getColor(this, R.color.desert))
                        it.textFree.setTextColor(ContextCompat.getColor(this, R.color.desert))

                        (it.selectionRadioBtn as RadioButton).isChecked = false
                        (it.yearlyRadioBtn as RadioButton).isChecked = false
                        (it.inviteFriendsRadioBtn as RadioButton).isChecked = false
                    }

                }
            }
            else->{
                (p1 as Activity).apply {
                    // Logging needs a non-null, non-empty source. For source "home" and index 0
                    // the event is "home_Premium_Screen_old_purchased_monthly", and any other
                    // index gives the yearly name. Whether or not anything is logged, the activity
                    // is then cast to BaseActivity, which throws ClassCastException for any other
                    // activity type.
                    if (screen.source?.isNotEmpty() == true) {
                        if (screen.selectedPlanIndex == 0) {


                            screen.source?.let {
                                if (it.isNotEmpty()) {
                                    EventLogger.logEvent("${screen.source}_Premium_Screen_old_purchased_monthly",
                                        "${screen.source}_Premium_Screen_old_purchased_monthly")
                                }
                            }
                        } else {



                            screen.source?.let {
                                if (it.isNotEmpty()) {
                                    EventLogger.logEvent("${screen.source}_Premium_Screen_old_purchased_yearly",
                                        "${screen.source}_Premium_Screen_old_purchased_yearly")
                                }
                            }
                        }
                    }
                    (this as BaseActivity).onProductsPurchased()
                }

            }
        }
    }
}
