/*
 * Shows a full-screen dialog that offers to pin the MyWidgetProvider home-screen widget. On API 26
 * and later, if the launcher supports pinning, the add button sends a pin request and dismisses
 * the dialog. Otherwise it shows a toast and the dialog stays open. Above API 34 the close button
 * is moved below the status bar, and on every API level the root is passed to
 * ActivityUtils.applyDialogInsets.
 */
package app.premium

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.azan.EventLogger
import dagger.hilt.android.AndroidEntryPoint
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.DialogfragmentWidgetBinding
import util.ActivityUtils
import app.ads.showToast
import free.alquran.holyquran.widget.MyWidgetProvider

@AndroidEntryPoint
class WidgetDialogFragment : DialogFragment() {

    var binding: DialogfragmentWidgetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.WidgetScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DialogfragmentWidgetBinding.inflate(inflater, container, false).apply {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val layoutParams = btnClose.layoutParams as ViewGroup.MarginLayoutParams
                activity?.let { ActivityUtils.getStatusBarHeight(it) }?.let {
                    // setMargins takes pixels, so a 63 px status bar gives an 83 px top margin.
                    // With no activity, the margins stay as they were but are still reassigned
                    // below.
                    layoutParams.setMargins(0, 20 + it, 0, 0)
                }
                btnClose.layoutParams = layoutParams
            }
            root?.let {
                activity?.let { act ->
                    ActivityUtils.applyDialogInsets(act, it)
                }
            }
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.logEvent("widget_screen_std", "widget_screen_std")
        binding?.apply {
            dialog?.window?.statusBarColor =
                ContextCompat.getColor(view.context, R.color.widgettoblack)
            btnClose.setOnClickListener {
                dismiss()
            }

            btnAddWidget.setOnClickListener {
                // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26
                // (O).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val appWidgetManager = AppWidgetManager.getInstance(requireContext())
                    val provider = ComponentName(requireContext(), MyWidgetProvider::class.java)
                    if (appWidgetManager.isRequestPinAppWidgetSupported) {
                        // This broadcast is sent when the pin succeeds. Request code 0 with
                        // FLAG_UPDATE_CURRENT makes repeated taps reuse one PendingIntent, and
                        // FLAG_IMMUTABLE is required from API 31.
                        val successCallback = PendingIntent.getBroadcast(requireContext(), 0,
                            Intent("ALARM_ACTION_HOME"), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        appWidgetManager.requestPinAppWidget(provider, null, successCallback)
                        dismiss()
                    } else {
                        activity?.showToast("Launcher doesn't support this feature")
                    }
                } else {
                    activity?.showToast("Not supported.")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, so binding is non-null only between onCreateView
        // and this call.
        binding = null
    }

}
