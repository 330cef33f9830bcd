/*
 * Drives the first-offer premium screen, picking a behavior by action code. Code 0 sets the screen
 * up: it adds a PremiumClickListener to each control, starts a purchase check through the view
 * model and fills in the prices. Codes 1 and 2 select the yearly or monthly card: they run code 4
 * to reset both cards, highlight the chosen one and store the choice in dialogStyle, which the
 * continue button later reads. Code 3 and the else branch run a connectivity check whose result
 * goes to PremiumPurchaseCallback to start the yearly or monthly purchase.
 */
package app.premium

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Paint
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.util3.ActivityUtils
import app.fieldmap.PreferenceHelper
import app.helpers.AudioHelper
import free.alquran.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumScreenActions(
    private val premiumFirstOfferDialog: PremiumFirstOfferDialog,
    private val actionType: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        when (actionType) {
            // Wires up the screen: click listeners, purchase check and prices
            0 -> {
                // Every branch casts its argument to Activity this way, so a non-Activity argument
                // throws ClassCastException.
                val activity = p1 as Activity
                val binding = premiumFirstOfferDialog.binding

                // A null binding skips the whole setup, including the purchase check below.
                if (binding != null) {
                    val strikeEffect = binding.originalYearlyPrice
                    // These codes must match PremiumClickListener's branches: 0 close, 1 continue,
                    // 2 monthly card, 3 yearly card, 4 info, 5 terms, and 6 restore, which lands
                    // in its else branch.
                    binding.closeButton.setOnClickListener(
                        PremiumClickListener(
                            premiumFirstOfferDialog,
                            0
                        )
                    )
                    binding.continueButton.setOnClickListener(
                        PremiumClickListener(
                            premiumFirstOfferDialog,
                            1
                        )
                    )
                    binding.monthlyCard.setOnClickListener(
                        PremiumClickListener(
                            premiumFirstOfferDialog,
                            2
                        )
                    )
                    binding.yearlyCard.setOnClickListener(
                        PremiumClickListener(
                            premiumFirstOfferDialog,
                            3
                        )
                    )
                    binding.paywallInfoButton.setOnClickListener(
                        PremiumClickListener(
                            premiumFirstOfferDialog,
                            4
                        )
                    )
                    binding.termsButton.setOnClickListener(
                        PremiumClickListener(
                            premiumFirstOfferDialog,
                            5
                        )
                    )
                    binding.restoreButton.setOnClickListener(
                        PremiumClickListener(
                            premiumFirstOfferDialog,
                            6
                        )
                    )

                    val viewModel = premiumFirstOfferDialog.viewModel
                    // The Boolean result reaches PremiumPurchaseCallback code 1, which preselects
                    // a plan card after a short delay, but only on true.
                    viewModel.verifyPurchase(
                        PremiumPurchaseCallback(
                            premiumFirstOfferDialog,
                            activity,
                            1
                        )
                    )

                    // Each card shows getFirstPaidPrice of its stored product: the AlQuran product
                    // on the monthly card and the year-offer product on the yearly card.
                    binding.monthlyPrice.text =
                        viewModel.getFirstPaidPrice(viewModel.getAlQuranProduct())
                    binding.yearlyPrice.text =
                        viewModel.getFirstPaidPrice(viewModel.getYearOfferProduct())

                    // OR-ing the flag keeps any paint flags already set. The struck-through text
                    // is the regular yearly product price, shown beside the offer.
                    strikeEffect.paintFlags = strikeEffect.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                    strikeEffect.text =
                        viewModel.getFirstPaidPrice(viewModel.getQuranYearlyProduct())
                }
            }

            // Yearly plan selected
            1 -> {
                val activity = p1 as Activity
                val binding = premiumFirstOfferDialog.binding
                // Nothing changes when binding is null, not even dialogStyle.
                if (binding != null) {
                    val yearLayout = binding.yearlyCard
                    // dialogStyle 1 makes the continue button take the yearly route and makes a
                    // later purchase log as yearly.
                    premiumFirstOfferDialog.dialogStyle = 1
                    // Both cards are reset to the unselected look first, so the highlight set
                    // below is the only one left on screen.
                    ActivityUtils.withActivity(
                        premiumFirstOfferDialog,
                        PremiumScreenActions(premiumFirstOfferDialog, 4)
                    )
                    // A stored darkStatus of "Dark Theme" picks the dark highlight. "System
                    // Default Theme", which is also the value when the key is missing, follows the
                    // device night mode. Any other value picks the light highlight. With no host
                    // activity, both reads give null, which matches neither string, so the light
                    // drawable is used.
                    val darkMode =
                        premiumFirstOfferDialog.activity?.let {
                            PreferenceHelper.getPreferences(it)
                                .getString("darkStatus", "System Default Theme")
                        }
                    if (darkMode == "Dark Theme") {
                        yearLayout.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.selected_premium_bg_dark
                        )
                    } else {
                        // This reads the same preference again; reaching here means it is not
                        // "Dark Theme".
                        val darkStatus =
                            premiumFirstOfferDialog.activity?.let {
                                PreferenceHelper.getPreferences(it)
                                    .getString(
                                        "darkStatus",
                                        "System Default Theme"
                                    )
                            }
                        if (darkStatus == "System Default Theme") {
                            // uiMode is masked to its night bits, so a configuration with night
                            // mode on yields UI_MODE_NIGHT_YES. A missing context gives null,
                            // which selects the light drawable.
                            val uiMode =
                                premiumFirstOfferDialog.context?.resources?.configuration?.uiMode?.and(
                                    Configuration.UI_MODE_NIGHT_MASK
                                )
                            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                                yearLayout.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.selected_premium_bg_dark
                                )
                            } else {
                                yearLayout.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.selected_premium_bg
                                )
                            }
                        } else {
                            yearLayout.background =
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.selected_premium_bg
                                )
                        }
                    }
                    // The title color marks the selection; code 4 sets it back to
                    // un_selected_price.
                    binding.yearlyTitle.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.selected_price
                        )
                    )
                }
            }

            // Monthly plan selected
            2 -> {
                val activity = p1 as Activity
                val binding = premiumFirstOfferDialog.binding
                // This mirrors code 1 for the monthly card, with the same null-binding skip, reset
                // and theme rules. Here dialogStyle becomes 0, so the continue button takes the
                // monthly route.
                if (binding != null) {
                    val monthlyLayout = binding.monthlyCard
                    premiumFirstOfferDialog.dialogStyle = 0
                    ActivityUtils.withActivity(
                        premiumFirstOfferDialog,
                        PremiumScreenActions(premiumFirstOfferDialog, 4)
                    )
                    val darkMode =
                        premiumFirstOfferDialog.activity?.let {
                            PreferenceHelper.getPreferences(it)
                                .getString("darkStatus", "System Default Theme")
                        }
                    if (darkMode == "Dark Theme") {
                        monthlyLayout.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.selected_premium_bg_dark
                        )
                    } else {
                        val darkStatus =
                            premiumFirstOfferDialog.activity?.let {
                                PreferenceHelper.getPreferences(it)
                                    .getString(
                                        "darkStatus",
                                        "System Default Theme"
                                    )
                            }
                        if (darkStatus == "System Default Theme") {
                            val uiMode =
                                premiumFirstOfferDialog.context?.resources?.configuration?.uiMode?.and(
                                    Configuration.UI_MODE_NIGHT_MASK
                                )
                            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                                monthlyLayout.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.selected_premium_bg_dark
                                )
                            } else {
                                monthlyLayout.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.selected_premium_bg
                                )
                            }
                        } else {
                            monthlyLayout.background =
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.selected_premium_bg
                                )
                        }
                    }
                    // Only the monthly title is recolored; code 4 has already reset the yearly
                    // title above.
                    binding.monthlyTitle.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.selected_price
                        )
                    )
                }
            }

            // Continue with the yearly offer once the connection is checked
            3 -> {
                val activity = p1 as Activity
                // The connectivity check runs on the IO dispatcher in the dialog's lifecycle
                // scope, so it is cancelled if the dialog is destroyed. Its result goes to
                // PremiumPurchaseCallback code 4, which starts the yearly offer purchase or shows
                // a connect-to-internet toast.
                premiumFirstOfferDialog.lifecycleScope.launch(Dispatchers.IO) {
                    AudioHelper.checkInternetAccess(
                        activity,
                        PremiumPurchaseCallback(premiumFirstOfferDialog, activity, 4)
                    )
                }
            }

            // Resets both plan cards to the unselected look
            4 -> {
                val activity = p1 as Activity
                val binding = premiumFirstOfferDialog.binding
                // Both cards are reset using the same theme rules as codes 1 and 2. The difference
                // is that the first preference read uses the activity argument rather than the
                // dialog's host activity.
                if (binding != null) {
                    val yearLayout = binding.yearlyCard
                    val monthlyLayout = binding.monthlyCard
                    val darkMode =
                        PreferenceHelper.getPreferences(activity)
                            .getString("darkStatus", "System Default Theme")
                    if (darkMode == "Dark Theme") {
                        monthlyLayout.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.un_selected_premium_bg_dark
                        )
                        yearLayout.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.un_selected_premium_bg_dark
                        )
                    } else {
                        val darkStatus =
                            premiumFirstOfferDialog.activity?.let {
                                PreferenceHelper.getPreferences(it)
                                    .getString(
                                        "darkStatus",
                                        "System Default Theme"
                                    )
                            }
                        // If the host activity is missing, darkStatus is null here. Both cards
                        // then get the light unselected background, since the first read did not
                        // find "Dark Theme".
                        if (darkStatus == "System Default Theme") {
                            val uiMode =
                                premiumFirstOfferDialog.context?.resources?.configuration?.uiMode?.and(
                                    Configuration.UI_MODE_NIGHT_MASK
                                )
                            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                                monthlyLayout.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.un_selected_premium_bg_dark
                                )
                                yearLayout.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.un_selected_premium_bg_dark
                                )
                            } else {
                                monthlyLayout.background =
                                    ContextCompat.getDrawable(
                                        activity,
                                        R.drawable.un_selected_premium_bg
                                    )
                                yearLayout.background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.un_selected_premium_bg
                                )
                            }
                        } else {
                            monthlyLayout.background =
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.un_selected_premium_bg
                                )
                            yearLayout.background = ContextCompat.getDrawable(
                                activity,
                                R.drawable.un_selected_premium_bg
                            )
                        }
                    }
                    // Both titles go back to un_selected_price, undoing the recolor done by codes
                    // 1 and 2.
                    binding.monthlyTitle.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.un_selected_price
                        )
                    )
                    binding.yearlyTitle.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.un_selected_price
                        )
                    )
                }
            }

            // Continue with the monthly plan once the connection is checked
            else -> {
                val activity = p1 as Activity
                // This is the monthly counterpart of code 3, reached from PremiumClickListener
                // with code 5. The result goes to PremiumPurchaseCallback code 3, which starts the
                // AlQuran product purchase.
                premiumFirstOfferDialog.lifecycleScope.launch(Dispatchers.IO) {
                    AudioHelper.checkInternetAccess(
                        activity,
                        PremiumPurchaseCallback(premiumFirstOfferDialog, activity, 3)
                    )
                }
            }
        }
    }
}
