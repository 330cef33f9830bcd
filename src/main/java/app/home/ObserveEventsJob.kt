package app.home

import android.content.Intent
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.player.ui.PermissionRequestLambda
import app.premium.RamadanCalendarFragment
import app.util3.ActivityUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Carries out the one-off actions HomeViewModel sends the home screen, for as long as the view's
 * scope runs: the interstitial (after which the held action goes out), the permissions sheet,
 * toasts, and opening the Quran reader, the bookmarks, the surah and juz indexes, the go-to-page
 * dialog, the settings, the paywall, the Ramadan calendar or the prayer times.
 */
class ObserveEventsJob(
    private val fragment: CleanFirstFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.prayerViewModel.events.collect { action ->
            when (action) {
                HomeEvents.ShowInterstitialAd -> {
                    fragment.showInterstitialAd()
                    fragment.prayerViewModel.onEvent(HomeDownloadEvent.AdDelayElapsed)
                }
                HomeEvents.ShowPermissionDialog ->
                    ActivityUtils.doWhenAttached(fragment, PermissionRequestLambda(false, fragment, 1))
                is ShowToastResId ->
                    Toast.makeText(fragment.requireContext(), fragment.getString(action.resId), Toast.LENGTH_SHORT).show()
                // Reading and resuming both open the Quran reader, which starts at the stored
                // resume page.
                ReadQuranEvent, ResumeSearchAction ->
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_FirstFragment_to_QuranFragment, null)
                BookmarkTapAction ->
                    NavHostFragment.findNavController(fragment).navigate(R.id.BookmarkFragment, null)
                LanraToTapAction ->
                    NavHostFragment.findNavController(fragment).navigate(R.id.LanraToFragment, null)
                ShowEvent ->
                    fragment.startActivity(Intent(fragment.requireContext(), CleanPrayerTimesMain::class.java))
                VelroZoEvent ->
                    NavHostFragment.findNavController(fragment).navigate(R.id.VelroZoFragment, bundleOf("isShowBookmark" to false))
                GotoPageTapAction -> GotoPageDialog.show(fragment)
                NavigateToSettings ->
                    CleanDialogFragmentSettings().show(fragment.childFragmentManager, "DialogFragmentSettings")
                PremiumTapAction -> (fragment.activity as? BaseActivity)?.showPremiumDialog("home")
                RamadanCalendarTapAction ->
                    RamadanCalendarFragment().show(fragment.requireActivity().supportFragmentManager, "RamadanCalenderFragment")
                else -> {}
            }
        }
    }
}
