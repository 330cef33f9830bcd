/*
 * Runs the home promotion card. Its title and subtitle come from remote values, the close icon
 * hides the card, and a tap starts a purchase. The binding exists only between `onCreateView` and
 * `onDestroyView`. Both clicks run on the IO dispatcher in the fragment's lifecycle scope and
 * write to view models scoped to the activity, so other fragments of that activity share the
 * visibility flag and the purchase job.
 */
package home.ui

import app.billing3.OnDemandViewModel
import app.settings.PromoBannerViewModel
import app.azan.CityManager
import app.azan.EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import free.alquran.holyquran.databinding.FragmentPromotionBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hilt injects `repository` when the fragment attaches, which is before `onViewCreated` reads it.
 */
@AndroidEntryPoint
class PromotionFragment : Hilt_PromotionFragment() {

    private val homeViewModel: OnDemandViewModel by activityViewModels()
    private val subscriptionViewModel: PromoBannerViewModel by activityViewModels()
    private var _binding: FragmentPromotionBinding? = null

    @Inject
    lateinit var repository: CityManager
    /**
     * The getter is nullable, so code that runs after `onDestroyView` gets null instead of a stale
     * view.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPromotionBinding.inflate(inflater, container, false)
        // The non-null assertion holds here because `_binding` was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {

            // `getRemoteValues()` is called again for every read below, and each call can return
            // null, which skips the text update.
            if (repository.getRemoteValues()?.homePromotionData != null) {

                // A null or empty title or subtitle fails this check, so the card keeps its
                // default text.
                if (repository.getRemoteValues()?.homePromotionData?.title != null && repository.getRemoteValues()?.homePromotionData?.title + "" != "" && repository.getRemoteValues()?.homePromotionData?.subTitle != null && repository.getRemoteValues()?.homePromotionData?.subTitle + "" != "") {
                    // Appending "" turns the nullable value into a plain String for the text view.
                    textView22.text =
                        repository.getRemoteValues()?.homePromotionData?.title + ""

                    textView25.text =
                        repository.getRemoteValues()?.homePromotionData?.subTitle + ""
                }
            }

            ivClose.setOnClickListener {

                // The event is logged first, and then false is written to the shared
                // `_promoVisibility` flag, which is the only way this fragment hides the card.
                lifecycleScope.launch(Dispatchers.IO) {
                    EventLogger.logEvent("home_screen_30_close_promotion_card_viewed", "home_screen_30_close_promotion_card_viewed")

                    subscriptionViewModel._promoVisibility.value = false

                }

            }

            promotionBanner.setOnClickListener {

                lifecycleScope.launch(Dispatchers.IO) {
                    // A fresh `Job` is stored where other observers of the shared view model can
                    // see it. It is completed only after the purchase launch and the event log
                    // have returned.
                    subscriptionViewModel.purchaseFlowJob.value = Job()
                    subscriptionViewModel.purchaseFlowJob.value?.let {

                        // `requireActivity` throws if the fragment is no longer attached when the
                        // coroutine runs.
                        homeViewModel.launchPurchase(requireActivity())
                        EventLogger.logEvent("home_screen_31_premium_card_viewed", "home_screen_31_premium_card_viewed")
                        it.complete()
                    }

                }
            }


        }
    }
}
