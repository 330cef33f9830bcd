/*
 * Routes clicks from many screens through one listener class. The constructor pairs an untyped
 * target with an integer action code, and onClick casts the target to the type that code expects
 * before running that screen's handler. A code paired with the wrong kind of target fails at the
 * cast with ClassCastException, so each code must be built with its matching target. Several
 * branches also need a non-null view and throttle repeat taps by disabling the view and posting a
 * ViewEnabler. Codes outside 0 to 26 fall through to dismissing a MessageDialog.
 */
package app.settings

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import alerts.PrayerDialog
import appupdate.UpdateManager
import appupdate.UpdateService
import appupdate.UpdateTask
import billing.BillingManager
import binding.SearchBarBinding
import boarding.NextPage
import browser.TabIntentBuilder
import clicks.ClickGuard
import colors.ColorSchemeBuilder
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.l_2
import dialogs.ActionDialogFragment
import dialogs.ConfirmDialogFragment
import dialogs.NoticeDialogFragment
import dialogs.PremiumDialogFragment
import dialogs.PremiumFirstOfferDialogFragment
import dialogs.SimpleDialogFragment
import exit.ExitDialog
import exit.ExitFragment
import flags.FeatureFlags
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DialogFragments.LanguageDialog
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import helpers.ViewEnabler
import holders.UpdateHolder
import home.HomeAction
import home.ui.HomeFragment
import home.PremiumCardFragment
import install.InstallError
import language.ConfirmLanguage
import language.SelectLanguage
import logging.PlayLogger
import navigation.FragmentExtensions
import paywall.SubscriptionDetailsDialog
import app.repository.RemoteConfigRepository
import app.notify.TinyDB
import support.MessageDialog
import textfield.ClearTextDelegate
import textfield.DropdownDelegate
import textfield.PasswordToggleDelegate
import toggles.ToggleController
import viewmodel.HomeViewModel

/**
 * The action is fixed at construction, so a given instance runs the same branch on every click;
 * target is the object that branch casts and acts on.
 */
class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {

    // Logs the transport of the active network; false when there is none of cellular, wifi or ethernet
    private fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Having no active network, or no capabilities reported for it, gives false before any
        // transport is checked.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Transports are tested in this order, so a network that reports both cellular and wifi is
        // logged as cellular only, and any other transport returns false.
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
            else -> return false
        }
        return true
    }

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val fragment = target as QuranSettingFragment
                val fragActivity = fragment.activity
                fragActivity?.let {
                    val context = fragment.context
                    // A null context or a failed network check shows the no-internet toast; only a
                    // passing check goes on to the paywall choice.
                    if (context != null && isNetworkAvailable(context)) {
                        val baseActivity = fragActivity as BaseActivity
                        // The same check runs again on the activity, so a network that drops
                        // between the two checks ends the click silently, without the toast.
                        if (isNetworkAvailable(baseActivity)) {
                            // Premium users get no paywall, and nothing else happens for them.
                            if (!FeatureFlags.isPremiumUser(baseActivity.billingViewModel().state.purchaseData)) {
                                // The remote paywallType picks the screen: 0 opens the premium
                                // dialog, 1 starts MainNewPaywallActivity, and any other value,
                                // e.g. 2, opens the first-offer dialog.
                                if ((baseActivity.remoteConfig() as RemoteConfigRepository).paywallType() == 0) {
                                    PremiumDialogFragment().apply {
                                        this.source = "setting_sheet"
                                    }.show(baseActivity.supportFragmentManager, "DialogFragmentPremium")
                                } else if ((baseActivity.remoteConfig() as RemoteConfigRepository).paywallType() == 1) {
                                    baseActivity.startActivity(
                                        Intent(
                                            baseActivity,
                                            MainNewPaywallActivity::class.java
                                        )
                                    )
                                } else {
                                    PremiumFirstOfferDialogFragment().apply {
                                        source = "setting_sheet"
                                    }.show(
                                        baseActivity.supportFragmentManager,
                                        "DialogFragmentPremiumFirstOffer"
                                    )
                                }
                            }
                        }
                    } else {
                        Toast.makeText(fragment.context, fragActivity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                val _binding = target as ExitFragment
                // Billing is released before the sheet closes and finishAffinity finishes this
                // activity and the ones below it in the task that share its affinity.
                BillingManager.instance.release()
                (_binding).closeSheet()
                (_binding).activity?.finishAffinity()
            }
            2 -> {
                (target as ExitDialog).dismiss()
            }
            3 -> {
                (target as ExitDialog).dismiss()
            }
            4 -> {
                val _binding = target as ActionDialogFragment
                (_binding).onAction?.invoke()
                (_binding).close()
            }
            5 -> {
                (target as SimpleDialogFragment).dismiss()
            }
            6 -> {
                val _binding = target as ConfirmDialogFragment
                // The listener is told before dismissal; with no listener the dialog is just
                // dismissed.
                _binding.listener?.onDismissed()
                _binding.dismiss()
            }
            7 -> {
                val _binding = target as LanguageDialog
                _binding.listener?.onCanceled()
                _binding.dismiss()
            }
            8 -> {
                (target as NoticeDialogFragment).dismiss()
            }
            9 -> {
                val boardingActivity = target as BoardingActivity
                AnalyticsLogger.logEvent("Onboarding_screen_next_click_", "Onboarding_screen_next_click_")
                // The flag is stored before NextPage is sent, so it is already set when the next
                // page is handled.
                boardingActivity.tinyDB.putBoolean("isFirstLangSet", true)
                boardingActivity.viewModel().onEvent(NextPage)
            }
            10 -> {
                ((target as SearchBarBinding).searchInput as AppCompatAutoCompleteTextView).setText("")
            }
            11 -> {
                ((target as HomeFragment).viewModelLazy.value as HomeViewModel).onPremiumClick?.invoke()
            }
            12 -> {
                val _binding = target as PremiumCardFragment
                // A null view throws NullPointerException here, before the tap is logged or the
                // action runs.
                view!!
                try {
                    view.isEnabled = false
                    // Errors while disabling or posting are only printed, so the analytics event
                    // and navigation below still happen.
                    view.postDelayed(ViewEnabler(view, 1), 1000L)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                AnalyticsLogger.logEvent("home_screen_31_premium_card_click", "home_screen_31_premium_card_click")
                // The HomeAction built with code 1 is handed to runWithFragment together with the
                // card fragment.
                FragmentExtensions.runWithFragment(_binding, HomeAction(_binding, 1))
                // creates the view model if it does not exist yet
                _binding.viewModelLazy.value as HomeViewModel
            }
            13 -> {
                val lang = target as LanguagesActivity
                AnalyticsLogger.logEvent("language_screen_tick_tap", "language_screen_tick_tap")
                // With no language selected, "en" is used; the select event goes first so that the
                // confirm event acts on it.
                lang.viewModel().onEvent(SelectLanguage(lang.selectedLanguage?.code ?: "en"))
                lang.viewModel().onEvent(ConfirmLanguage)
            }
            14 -> {
                val lang = target as LanguagesActivityOld
                AnalyticsLogger.logEvent("language_screen_tick_tap", "language_screen_tick_tap")
                // Same flow as code 13, for the older languages screen.
                lang.viewModel().onEvent(SelectLanguage(lang.selectedLanguage?.code ?: "en"))
                lang.viewModel().onEvent(ConfirmLanguage)
            }
            15 -> {
                val _binding = target as SubscriptionDetailsDialog
                (_binding).dismiss()
            }
            16 -> {
                val tinyDB = target as TinyDB
                val context: Context? = view!!.context
                // The tab opens the URL stored under "app_url" in TinyDB.
                val urlString: String = tinyDB.getString("app_url")
                try {
                    var intentBuilder = TabIntentBuilder()
                    context?.let {
                        val typedValue = TypedValue()
                        it.theme.resolveAttribute(AppCompatR.attr.colorPrimary, typedValue, true)
                        (intentBuilder.colorSchemeBuilder as ColorSchemeBuilder).toolbarColor = 0xFF000000.toInt() or typedValue.data
                    }
                    val tabIntent = intentBuilder.build()
                    // Without a context no tab is launched; any exception from building or
                    // launching is printed and swallowed.
                    context?.let { tabIntent.launchUrl(it, Uri.parse(urlString)) }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            17 -> {
                val myInterface = target as ToggleController
                // Clicks while the toggle's settings are disabled do nothing.
                if (myInterface.settings.enabled) myInterface.toggle()
            }
            18 -> {
                ((target as Activity) as? BaseActivity)?.handleClick()
            }
            19 -> {
                val function = target as Function0<*>
                // ClickGuard.isClickAllowed is shared by every code-19 listener, so after one tap
                // clears it, all of them ignore taps until it is set true again.
                if (ClickGuard.isClickAllowed) {
                    view!!
                    try {
                        ClickGuard.isClickAllowed = false
                        view.isEnabled = false
                        view.postDelayed(ViewEnabler(view, 2), 1000L)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // The function still runs even if disabling the view threw.
                    function.invoke()
                }
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as Function1<View, *>
                // The view is disabled before the callback and the 400 ms ViewEnabler is posted
                // only after the callback returns.
                view!!.isEnabled = false
                function.invoke(view)
                view.postDelayed(ViewEnabler(view, 3), 400L)
            }
            21 -> {
                (target as l_2).s()
            }
            22 -> {
                (target as PrayerDialog).dismiss()
            }
            23 -> {
                val latestAppInfo = target as UpdateHolder
                val updateManager = latestAppInfo.manager as UpdateManager
                val service = updateManager.service
                val packageName = updateManager.context.packageName
                val connection = service.connection
                // Without a connection, an error is logged under the "PlayCore" tag, but only if
                // that tag is loggable at ERROR, and a failed task is built with InstallError(-9,
                // 0).
                if (connection == null) {
                    val logger = UpdateService.logger
                    val args = arrayOf<Any>(-9)
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args))
                    }
                    Tasks.forException<Void>(InstallError(-9, 0))
                } else {
                    // The package name is logged before the request is built.
                    UpdateService.logger.info("completeUpdate(%s)", packageName)
                    val source = TaskCompletionSource<Void>()
                    val request = UpdateTask(service, source, source, packageName, 1)
                    // Both UpdateTask objects share one TaskCompletionSource: the first wraps the
                    // service and package name with code 1, and the second wraps the connection
                    // and that first task with code 2.
                    val task = UpdateTask(connection, source, source, request, 2)
                    // Only the outer task is posted, through the connection's handler.
                    connection.handler().post(task)
                    source.task
                }
            }
            24 -> {
                val delegate = target as ClearTextDelegate
                val editText = delegate.editText
                // A null editText skips both the clearing and the icon refresh.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            25 -> {
                (target as DropdownDelegate).toggleDropdown()
            }
            26 -> {
                val _binding = target as PasswordToggleDelegate

                _binding.textField?.let { et->
                    val editTextNotEye_selection = et.getSelectionEnd()
                    // A masked field is unmasked by removing the transformation; any other state
                    // gets the password mask.
                    if (_binding.textField?.getTransformationMethod() is PasswordTransformationMethod) {
                        _binding.textField?.setTransformationMethod(null)
                    } else {
                        _binding.textField?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (editTextNotEye_selection >= 0) {
                        _binding.textField?.setSelection(editTextNotEye_selection)
                    }
                    // The icon is refreshed after the toggle so that it matches the new masked or
                    // plain state.
                    _binding.refreshIconState()
                }


            }
            else -> {
                // Every action code not matched above, including any unassigned value, ends up
                // here and needs a MessageDialog target.
                var obj: MessageDialog = target as MessageDialog
                obj.dismiss()
            }
        }
    }
}
