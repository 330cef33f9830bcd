/*
 * Implements one reusable one-argument callback whose branch is chosen by kind, with three
 * captured values and the call argument cast to the types that branch reads. Kind 0 applies a
 * looked-up city to the location dialog. Kind 2 reacts to a location choice in the permissions
 * sheet, kind 3 handles permanently denied permissions, kind 4 fills in a dynamic link builder,
 * and kind 5 registers a referral once a user is available. Kinds 1 and 6 and the default branch
 * update ad-related state, then call an optional follow-up. The casts are unchecked, so a caller
 * must pass values in the order and types its kind expects, or a ClassCastException is thrown.
 */
package app.boarding

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import app.home.OnLocationChanged
import app.policy.ConfigHolder
import free.alquran.holyquran.databinding.ChooseLocationDialogBinding
import app.referral.ReferralHandler
import app.session2.CursorUtil
import app.session2.PermissionBottomSheet
import app.settings.AdActionFactory
import app.ui.helpers.LocationSettingsOpener
import app.util2.AppUtils
import app.widget.App
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import contexts.ComponentContextWrapper
import extensions.hide
import extensions.isActivityAlive
import app.fragments.FragmentActions
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.model.CitiesData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.nativeads.NativeAdsManager
import androidx.appcompat.app.AppCompatActivity

// One class serves several callbacks; kind selects which one this instance is.
class ReferralAccountCallback(
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Dispatches on kind; p1 is the argument given to the callback, and kind 1 ignores it.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val latLng = captured1 as LatLng
                val fragment = captured2 as LocationFragment
                val binding = captured3 as ChooseLocationDialogBinding
                // p1 must be a Pair: its first value becomes the city name and its second is
                // passed as the last CitiesData field. The city is stored before the coroutine
                // starts, so it stays set even when the later checks return early.
                val result = p1 as Pair<String, String>
                fragment.selectedCity = CitiesData(
                    0,
                    result.first,
                    latLng.latitude,
                    latLng.longitude,
                    result.second
                )
                // The UI work runs on the main dispatcher and stops if the fragment is detached or
                // isLocating is already true. Because isLocating is set before the suspension
                // below, a repeated callback that runs afterwards returns here without notifying
                // the listener again.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    if (!fragment.isAdded || fragment.isLocating) return@launch
                    // Without location permission, the city is accepted only after a network
                    // check. With permission, the else branch applies it directly.
                    if (!fragment.hasLocationPermission) {
                        val activity = fragment.activity
                        if (activity != null) {
                            // Accept the looked-up city only when a network transport is available
                            val manager =
                                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // A null capabilities result is handled further down as no connection:
                            // the map is hidden and the no-internet toast is shown.
                            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                            if (capabilities != null) {
                                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                } else {
                                    // Only cellular, Wi-Fi or Ethernet count as connected. Any
                                    // other transport hides the map, shows the no-internet toast
                                    // and ends the coroutine before the city is applied.
                                    if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                        binding.mapHolder.visibility = View.GONE
                                        Toast.makeText(
                                            activity,
                                            activity.getString(R.string.no_internet),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return@launch
                                    }
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                }
                                // An empty city name gets the same no-internet handling as a
                                // missing connection. A non-empty name is applied only while
                                // selectedCity is still non-null.
                                if (result.first != "") {
                                    val city = fragment.selectedCity
                                    if (city != null) {
                                        // isLocating is set before the listener call and the
                                        // delay, so the guard above blocks re-entry while this
                                        // coroutine waits.
                                        fragment.isLocating = true
                                        binding.pending.setText(result.first)
                                        binding.mapHolder.visibility = View.GONE
                                        (fragment.listener as BaseActivity?)?.onLocationUpdated(city, false)
                                        // Waits 500 ms before dismissing. dismissAllowingStateLoss
                                        // does not throw when the fragment state has already been
                                        // saved.
                                        delay(500L)
                                        fragment.dismissAllowingStateLoss()
                                    }
                                } else {
                                    binding.mapHolder.visibility = View.GONE
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.no_internet),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                binding.mapHolder.visibility = View.GONE
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.no_internet),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        // With permission granted, the city is applied without the network check
                        // or the empty-name check, and the pending field's text is not updated.
                        val city = fragment.selectedCity
                        if (city != null) {
                            fragment.isLocating = true
                            (fragment.listener as BaseActivity?)?.onLocationUpdated(city, false)
                            binding.mapHolder.hide()
                            delay(500L)
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            1 -> {
                val adPlacement = captured1 as AdPlacement
                val animatedView = captured2 as AppCompatActivity
                val onAdDismissed = captured3 as (() -> Unit)?
                if (adPlacement != AdPlacement.SPLASH_INT_1 && adPlacement != AdPlacement.SPLASH_INT) {
                    val cleanFastPreferences =
                        App.initializer.forView(animatedView.window.decorView).prefs
                    val incrementAndGet =
                        cleanFastPreferences.getInt("in_app_interstitial_count", -1) + 1
                    cleanFastPreferences.edit()
                        .putInt("in_app_interstitial_count", incrementAndGet).apply()
                    println(
                        "interstitialLog -> mInterstitialBrandList Dismissed $incrementAndGet"
                    )
                }
                // The optional follow-up runs for every placement, after the counter edit has been
                // queued.
                onAdDismissed?.invoke()
            }
            2 -> {
                val this_ = captured1 as CleanFirstFragment
                val isSkipped = captured2 as Ref.BooleanRef
                val sTrack = captured3 as Ref.BooleanRef
                val citiesData = p1 as CitiesData?
                this_.prayerViewModel.pendingEvent = OnLocationChanged(citiesData)
                // A null city marks the location step as skipped and opens the DND page; otherwise
                // the location row is marked as allowed.
                if (citiesData == null) {
                    isSkipped.element = true
                    FragmentActions.perform(this_) {
                        this_.openPageBottomSheet(
                            PageBottomSheet.PermissionType.DND
                        )
                    }
                } else {
                    this_.markPermissionAllowed(
                        this_.bottomSheetPermissionsBinding.rlLocation,
                        this_.bottomSheetPermissionsBinding.tvLocation
                    )
                }
                // The location row is hidden in both cases.
                this_.bottomSheetPermissionsBinding.rlLocation.hide()
                // isSkipped and sTrack are shared Ref cells, so their values can come from earlier
                // steps and the caller sees changes made here. If nothing was skipped, the shared
                // PermissionBottomSheet instance is created on first use and then triggered.
                if (!isSkipped.element) {
                    val sInstance = PermissionBottomSheet.instance
                        ?: PermissionBottomSheet(1, false).also { PermissionBottomSheet.instance = it }
                    sInstance.trigger()
                } else {
                    // When the step was skipped, the AutoBoot page opens only if sTrack is still
                    // false and the permissionShown key is absent. Both are then set, so neither
                    // this flow nor a later check of the key opens it again from here.
                    if (!sTrack.element) {
                        if (!this_.adsPrefs.contains("permissionShown")) {
                            sTrack.element = true
                            this_.adsPrefs.putBoolean("permissionShown", true)
                            FragmentActions.perform(this_) {
                                this_.openPageBottomSheet(
                                    PageBottomSheet.PermissionType.AutoBoot
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                val isAlive = captured1 as Activity
                val handler = captured2 as Handler
                val body = captured3 as () -> Unit
                val deniedPermissions = p1 as List<String>
                Log.e("onForeverDenied", "check::" + isAlive.isActivityAlive())
                // Passing null removes every pending callback and message on this handler before
                // the flag is set and the settings screen is opened.
                handler.removeCallbacksAndMessages(null)
                for (item in deniedPermissions) {
                    Log.e("onForeverDenied", "" + item)
                }
                // The global flag is set even when the activity is no longer alive. Settings open
                // only for a live activity, and body runs in both cases.
                AppUtils.permissionsForeverDenied = true
                if (isAlive.isActivityAlive()) {
                    LocationSettingsOpener.open(isAlive)
                }
                body.invoke()
            }
            4 -> {
                val RefLink = captured1 as String
                val refListener = captured2 as ReferralHandler
                val t_context = captured3 as ComponentContextWrapper
                // p1 is the dynamic link builder being configured. The deep link comes from
                // RefLink, the Android parameters use the wrapper's package name, and the iOS
                // block sets the store identifier.
                val builder = p1 as DynamicLink.Builder
                builder.setLink(Uri.parse(RefLink))
                builder.setDomainUriPrefix("https://links.example/")
                builder.androidParameters(t_context.packageName, AdActionFactory(25))
                builder.iosParameters(
                    "com.example.app",
                    { setAppStoreId("YOUR_APP_STORE_ID") }
                )
            }
            5 -> {
                val t_this = captured1 as NativeAdsManager
                val context = captured2 as ReferralHandler
                val RefLink = captured3 as String
                // A null user means sign-in failed, and only a log line is written. Otherwise the
                // user, the link and the manager are passed to registerConsumer.
                val user = p1 as FirebaseUser?
                if (user == null) {
                    NativeAdsManager.log("Anonymously Signing In Failed")
                } else {
                    NativeAdsManager.log("Anonymously Signed In")
                    context.registerConsumer(user, RefLink, t_this)
                }
            }
            6 -> {
                val adPlacement = captured1 as AdPlacement
                val frameLayout = captured2 as FrameLayout?
                val onAdDismissed = captured3 as ((String) -> Unit)?
                val location = p1 as String
                // For the onboarding banner, a global flag records that it was shown. For every
                // placement the container, if present, is hidden and the location string is
                // forwarded.
                if (adPlacement == AdPlacement.ONBOARDING_BANNER) {
                    CursorUtil.bannerOnboardingShown = true
                }
                frameLayout?.visibility = View.GONE
                onAdDismissed?.invoke(location)
            }
            else -> {
                val adPlacement = captured1 as AdPlacement
                val setup = captured2 as ConfigHolder
                val onAdDismissed = captured3 as ((String) -> Unit)?
                val location = p1 as String
                // setup.active is set only for INTERSTITIAL_ON_CLICK when the remote ads variant
                // is 0, and it is never reset here. The follow-up receives the location string for
                // every placement.
                if (adPlacement == AdPlacement.INTERSTITIAL_ON_CLICK
                    && setup.remoteConfigRepo.getAdsVariant() == 0
                ) {
                    setup.active = true
                }
                onAdDismissed?.invoke(location)
            }
        }
    }
}
