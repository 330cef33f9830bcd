/*
 * Collects the premium view model's UI effects and logs each one. Only ShowPremiumDialogAfterInter
 * gets handling. collectLatest cancels the handling of an effect when a newer effect arrives.
 */
package app.main.lifecycle

import android.util.Log
import androidx.fragment.app.DialogFragment
import app.billing2.BillingState
import app.billing3.ShowPremiumDialogAfterInter
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun dialogEffectCollector(activity: BaseActivity) {
    activity.premiumViewModel.eventFlow.collectLatest { uiEffect ->
        Log.d("cvrrr", "uiEffect =" + uiEffect)
        when (uiEffect) {
            is ShowPremiumDialogAfterInter -> {
                // `as?` yields null when no fragment has this tag or when the fragment is not a
                // DialogFragment, so the dialog counts as absent in both cases.
                val dialog = activity.supportFragmentManager
                    .findFragmentByTag("DialogPremiumYearly31Offer") as? DialogFragment
                // The label return leaves only this effect's handler, so collection goes on with
                // the next effect.
                if (dialog != null && dialog.isAdded) {
                    return@collectLatest
                }
                // The state is fixed to NONE and every branch is empty, so nothing is shown
                // here.
                when (BillingState.NONE) {
                    BillingState.NONE,
                    BillingState.PENDING,
                    BillingState.PURCHASED
                    -> {

                    }
                }
            }
        }
    }
}
