/*
 * Handles taps on the offer screen, with the action code given at construction picking the
 * behaviour. The actions close the screen, continue with the chosen plan, select monthly or
 * yearly, show the info dialog, open the terms link or look for existing purchases. Plan choice is
 * state shared on the screen: actions 2 and 3 write selectedPlan, and action 1 reads it. Purchase
 * work goes through the job classes, which check connectivity and pass the result to
 * PremiumOfferCallback.
 */
package app.premium.offer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.azan.EventLogger
import app.viewtree.ViewEnableRunnable
import app.dialogs.PaywallInfoDialog
import app.fieldmap.PreferenceHelper
import app.helpers.AudioHelper
import app.velrozo.ActionCallback
import app.util3.ViewUtils
import app.connectivity.isAvailable
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumOfferClickListener(
    private val offer: Subscription31PercentOffer,
    private val action: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> {
                // Outside Quran reading, closing also starts BaseActivity before finishing; from
                // Quran reading it only logs and finishes.
                if (!offer.isFromQuranReading) {
                    EventLogger.logEvent("OB_Premium_Screen_31_cross", "OB_Premium_Screen_31_cross")
                    offer.startActivity(Intent(offer, BaseActivity::class.java))
                } else {
                    EventLogger.logEvent("QuranReading_Premium_Screen_31_cross", "QuranReading_Premium_Screen_31_cross")
                }
                offer.finish()
            }

            1 -> {
                // Actions 1, 4, 5 and the default disable the tapped view first; actions 0, 2 and
                // 3 do not.
                v.preventDoubleClick()
                // selectedPlan 0 is monthly and 1 is yearly, as set by actions 2 and 3; any other
                // value logs nothing and starts no job.
                when (offer.selectedPlan) {
                    0 -> {
                        if (!offer.isFromQuranReading) {
                            EventLogger.logEvent("OB_Premium_Screen_31_continue_month", "OB_Premium_Screen_31_continue_month")
                        } else {
                            EventLogger.logEvent("QuranReading_Premium_Screen_31_continue_month", "QuranReading_Premium_Screen_31_continue_month")
                        }
                        // The monthly path uses PremiumOfferRestoreJob, whose callback action 3
                        // fetches the monthly details and launches the purchase.
                        offer.lifecycleScope.launch(Dispatchers.IO) {
                            PremiumOfferRestoreJob(offer).execute()
                        }
                    }

                    1 -> {
                        if (!offer.isFromQuranReading) {
                            EventLogger.logEvent("OB_Premium_Screen_31_continue_year", "OB_Premium_Screen_31_continue_year")
                        } else {
                            EventLogger.logEvent("QuranReading_Premium_Screen_31_continue_year", "QuranReading_Premium_Screen_31_continue_year")
                        }
                        // The yearly path uses PremiumOfferCheckJob, whose callback action 4
                        // launches the yearly purchase.
                        offer.lifecycleScope.launch(Dispatchers.IO) {
                            PremiumOfferCheckJob(offer).execute()
                        }
                    }
                }
            }

            // If the binding is null, the tap returns before selectedPlan changes, so the previous
            // plan stays selected.
            2 -> {
                // Monthly option selected
                val binding = offer.binding ?: return
                // A missing darkStatus reads as System Default Theme; any value other than the two
                // strings checked below gets the light background.
                val monthlyContainer = binding.monthlyContainer
                offer.selectedPlan = 0
                // Called before the styling below, so if updateSelection styles the same views,
                // the assignments here are the ones left in place.
                offer.updateSelection()

                // Handle background
                if (PreferenceHelper.getPrefs(offer).getString("darkStatus", "System Default Theme") == "Dark Theme") {
                    // Force dark background for Dark Theme
                    monthlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg_dark)
                } else if (PreferenceHelper.getPrefs(offer).getString("darkStatus", "System Default Theme") == "System Default Theme") {
                    // Check system theme for dark mode
                    val isDarkMode = offer.resources?.configuration?.uiMode?.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
                    // When resources are null, the safe-call chain yields null, which never equals
                    // UI_MODE_NIGHT_YES, so the light drawable is used. A night-mode uiMode masks
                    // to UI_MODE_NIGHT_YES and picks the dark drawable.
                    if (isDarkMode) {
                        monthlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg_dark)
                    } else {
                        monthlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg)
                    }
                } else {
                    // Light Theme - use light background
                    monthlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg)
                }

                // Update text colors
                binding.monthlyPrice.setTextColor(ContextCompat.getColor(offer, R.color.selected_price))
                // The yearly price colour is not touched here; only the yearly label is reset.
                binding.monthlyLabel.setTextColor(ContextCompat.getColor(offer, R.color.green_clr))
                binding.yearlyLabel.setTextColor(ContextCompat.getColor(offer, R.color.new_text_color))
            }

            // Mirrors action 2 for the yearly plan: selectedPlan becomes 1, with the same
            // null-binding return and the same theme rules applied to the yearly container.
            3 -> {
                // Yearly option selected
                val binding = offer.binding ?: return
                val yearlyContainer = binding.yearlyContainer
                offer.selectedPlan = 1
                offer.updateSelection()

                // Handle background
                if (PreferenceHelper.getPrefs(offer).getString("darkStatus", "System Default Theme") == "Dark Theme") {
                    // Force dark background for Dark Theme
                    yearlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg_dark)
                } else if (PreferenceHelper.getPrefs(offer).getString("darkStatus", "System Default Theme") == "System Default Theme") {
                    // Check system theme for dark mode
                    val isDarkMode = offer.resources?.configuration?.uiMode?.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
                    if (isDarkMode) {
                        yearlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg_dark)
                    } else {
                        yearlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg)
                    }
                } else {
                    // Light Theme - use light background
                    yearlyContainer.background = ContextCompat.getDrawable(offer, R.drawable.selected_premium_bg)
                }

                // Update text colors
                binding.yearlyPrice.setTextColor(ContextCompat.getColor(offer, R.color.selected_price))
                // The monthly price keeps its colour; only the monthly label is reset.
                binding.yearlyLabel.setTextColor(ContextCompat.getColor(offer, R.color.green_clr))
                binding.monthlyLabel.setTextColor(ContextCompat.getColor(offer, R.color.new_text_color))
            }

            4 -> {
                v.preventDoubleClick()
                // The view is disabled before the dialog opens, so a quick second tap cannot open
                // another one.
                PaywallInfoDialog(offer, 1).show()
            }

            5 -> {
                v.preventDoubleClick()
                // The remote config's terms link takes precedence; the bundled string is used when
                // the remote values, the terms entry or its link is null.
                val link = offer.viewModel.remoteConfig.getRemoteValues()?.termsOfUseLink?.link
                    ?: offer.getString(R.string.terms_condition_link)
                // A missing browser and any other failure to start the view intent both end in the
                // same no-browser toast.
                try {
                    offer.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                    ViewUtils.showToast(offer, offer.getString(R.string.no_browser_msg))
                } catch (e: Exception) {
                    ViewUtils.showToast(offer, offer.getString(R.string.no_browser_msg))
                }
            }

            else -> {
                v.preventDoubleClick()
                // Any code not matched above checks availability here first. Only then does it
                // launch PremiumOfferPurchaseJob, whose callback action 2 restores purchases after
                // a second connectivity check.
                if (offer.isAvailable()) {
                    Toast.makeText(offer, offer.getString(R.string.lookingforpurchses), Toast.LENGTH_SHORT).show()
                    offer.lifecycleScope.launch(Dispatchers.Main) {
                        PremiumOfferPurchaseJob(offer).execute()
                    }
                } else {
                    // When offline, the no-connection prompt is shown with ActionCallback(9) and
                    // no job runs.
                    AudioHelper.showNoConnection(offer, ActionCallback(9))
                }
            }
        }
    }
}

// Disables the view for a second to ignore repeated taps
private fun View.preventDoubleClick() {
    // Any exception while disabling the view or posting the runnable is printed and swallowed, so
    // the click handler still carries out its action.
    try {
        isEnabled = false
        postDelayed(ViewEnableRunnable(this, 1), 1000L)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
