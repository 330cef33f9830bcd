package app.premium

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.home.HomeClickListener
import app.home.HomeLocationEvent
import app.home.HomeUiStateHandler
import app.home.ObserveEventsJob
import app.home.ObserveStateJob
import app.home.observePagerItems
import app.home.PermissionSheetCallback
import app.home.PermissionSheetClickListener
import app.home.ResumedLifecycleCollector
import app.ui.helpers.LocationSettingsOpener
import app.ui.helpers.PermissionBottomSheet
import app.ui.listeners.LiveDataObserverAdapter
import app.util3.ActivityUtils
import app.util3.ViewUtils
import coroutines.CoroutineLauncher
import databinding.BottomSheetPermissionsBinding
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * The home-view set-up role of LambdaDispatcher (kind 6), on its own: once CleanFirstFragment's
 * view exists (and its activity is alive) it lays the header under the status bar, looks up the
 * pager's views, wires the taps, starts the state and event collectors and the download
 * observers, and shows the Ramadan or plain prayer header.
 */
class HomeViewSetup(
    private val self: CleanFirstFragment,
    private val view: View
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val activity = value as Activity
        // The edge-to-edge layout, status bar offset and interstitial ad run only above API 34.
        // The wiring below runs on every version.
        if (Build.VERSION.SDK_INT > 34) {
            activity.window.apply {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                statusBarColor = Color.TRANSPARENT
            }
            val layoutParams = self.binding!!.statusBarImage.layoutParams as android.view.ViewGroup.MarginLayoutParams
            val statusBarHeight = ActivityUtils.getStatusBarHeight(activity)
            // Status bar heights over 100 px are capped at a 90 px top margin.
            if (statusBarHeight > 100) {
                layoutParams.setMargins(0, 90, 0, 0)
            } else {
                layoutParams.setMargins(0, statusBarHeight, 0, 0)
            }
            self.binding!!.statusBarImage.layoutParams = layoutParams
            self.showInterstitialAd()
        }
        // These views are looked up by id on the passed view rather than through binding; each
        // can be null if the id is absent, so later uses are null-checked.
        self.titleText = view.findViewById<AppCompatTextView>(R.id.tv_namaz_time)
        self.surahText = view.findViewById<AppCompatTextView>(R.id.tv_namaz_name)
        self.dateText = view.findViewById<TextView>(R.id.tv_date)
        self.groupLayout = view.findViewById<ConstraintLayout>(R.id.layout_start_now)
        self.proLayout = view.findViewById<ConstraintLayout>(R.id.layout_continue_rading)
        self.notificationIcon = view.findViewById<ImageView>(R.id.resume_title)
        self.appTitleText = view.findViewById<TextView>(R.id.paraNumber)
        self.prayerCard = view.findViewById<CardView>(R.id.Resume_page)
        val binding = self.binding!!
        binding.settingsIcon.setOnClickListener(HomeClickListener(self, 15))
        binding.lottieStart.setOnClickListener(HomeClickListener(self, 1))
        binding.root.setOnClickListener(HomeClickListener(self, 2))
        self.prayerCard?.setOnClickListener(HomeClickListener(self, 3))
        binding.layoutOne.setOnClickListener(HomeClickListener(self, 4))
        binding.layoutTwo.setOnClickListener(HomeClickListener(self, 5))
        binding.layoutThree.setOnClickListener(HomeClickListener(self, 6))
        binding.cardFour.setOnClickListener(HomeClickListener(self, 7))
        binding.layoutFive.setOnClickListener(HomeClickListener(self, 8))
        self.groupLayout?.setOnClickListener(HomeClickListener(self, 9))
        self.proLayout?.setOnClickListener(HomeClickListener(self, 0))
        self.pageViewModel.permissionCallback = PermissionSheetCallback(self, 3)
        // The permissions sheet (UiStateObserver shows it): its location row asks for the
        // location permission, its notification row opens the notification settings, its cross
        // closes it.
        self.bottomSheetPermissionsBinding = BottomSheetPermissionsBinding.inflate(self.layoutInflater)
        self.bottomSheetPermissionsBinding.mapFragment.setOnClickListener(HomeClickListener(self, 12))
        self.bottomSheetPermissionsBinding.rlNotification.setOnClickListener(HomeClickListener(self, 13))
        self.bottomSheetPermissionsBinding.host.setOnClickListener(PermissionSheetClickListener(0))
        PermissionBottomSheet.instance.bind(self.bottomSheetPermissionsBinding.root, activity)
        // Both collectors run on the view lifecycle scope and are cancelled when the view is
        // destroyed, not when the fragment is.
        CoroutineLauncher.launch(self.viewLifecycleOwner.lifecycleScope, null, ObserveStateJob(self, null), 3)
        CoroutineLauncher.launch(self.viewLifecycleOwner.lifecycleScope, null, ObserveEventsJob(self, null), 3)
        // The pager's pages follow the view model's item list (GetHomePagerItemsUseCase).
        CoroutineLauncher.launch(self.viewLifecycleOwner.lifecycleScope, null, { self.observePagerItems() }, 3)
        // The billing icon follows the premium state while the home is resumed.
        CoroutineLauncher.launch(self.viewLifecycleOwner.lifecycleScope, null, { ResumedLifecycleCollector(self)() }, 3)
        // The module download's state and percentage (HomeUiStateHandler 0 and 1).
        self.pageViewModel.stateData.observe(self.viewLifecycleOwner, LiveDataObserverAdapter(1, HomeUiStateHandler(self, 0)))
        self.pageViewModel.stateCode.observe(self.viewLifecycleOwner, LiveDataObserverAdapter(1, HomeUiStateHandler(self, 1)))
        self.slideAdapter = PrayerUpdateReceiver(self)
        // Any null along the remote config chain counts as not showing the Ramadan calendar.
        val shouldShowRamadan = self.prayerViewModel.repository.repository.getRemoteValues()?.showRamadanCalendar?.show
        if (shouldShowRamadan == true) {
            binding.lottieAnimationView.playAnimation()
            binding.anim1.playAnimation()
            binding.anim2.playAnimation()
            binding.lottieAnimationView.visibility = View.VISIBLE
            binding.anim1.visibility = View.VISIBLE
            binding.anim2.visibility = View.VISIBLE
            // The progress row and the animations are shown in a mutually exclusive way.
            binding.progressRow.visibility = View.GONE
            binding.sectionTitle.text = ContextCompat.getString(self.requireContext(), R.string.prayer_times_and_ramadan_calendar)
        } else {
            binding.lottieAnimationView.cancelAnimation()
            binding.anim1.cancelAnimation()
            binding.anim2.cancelAnimation()
            ViewUtils.hide(binding.lottieAnimationView)
            ViewUtils.hide(binding.anim1)
            ViewUtils.hide(binding.anim2)
            binding.progressRow.visibility = View.VISIBLE
            binding.sectionTitle.text = ContextCompat.getString(self.requireContext(), R.string.prayer_times)
        }
        binding.loadingIndicator.setOnClickListener { (activity as? BaseActivity)?.checkInternetAndLoad() }
        binding.layoutSix.setOnClickListener(HomeClickListener(self, 14))
        binding.layoutSeven.setOnClickListener { ActivityUtils.withActivity(self) { _ -> LocationSettingsOpener.open(activity) { LocationSettingsOpener.open(activity) } } }
        // The juz index, bookmarks and go-to-page tiles send the view model's events for them.
        view.findViewById<View>(R.id.layoutJuzIndex)!!.setOnClickListener { self.prayerViewModel.onEvent(HomeLocationEvent.OnStartJuz) }
        view.findViewById<View>(R.id.layoutBookmarks)!!.setOnClickListener { self.prayerViewModel.onEvent(HomeLocationEvent.OpenMushafSelection) }
        view.findViewById<View>(R.id.layoutGotoPage)!!.setOnClickListener { self.prayerViewModel.onEvent(HomeLocationEvent.OnSearch) }
        // The held city (HomeUiStateHandler 11 hands it to the view model).
        self.prayerViewModel.repository.citiesDataState.asLiveData()
            .observe(self.viewLifecycleOwner, LiveDataObserverAdapter(1, HomeUiStateHandler(self, 11)))
        // This runs after every observer is attached, so the state change it triggers is
        // delivered to them.
        self.prayerViewModel.onEvent(HomeLocationEvent.OnHomeInfoDone)
    }
}
