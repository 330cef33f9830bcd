package app.clicks

import android.app.Activity
import android.view.View
import app.dialogs.OptionDialog
import app.premium.ActivityAttachHandler
import app.premium.RamadanCalendarFragment
import app.util3.ActivityUtils

/**
 * A tap on a screen [fragment] shown in [activity]; [kind] names the control. Kind 3 (the Ramadan
 * calendar's adjustment button; the Ramadan role of ActionClickListener, kind 3): opens the Hijri
 * adjustment dialog over the stored adjustment, and a saved choice loads the days again
 * (LambdaDispatcher's kind 2).
 */
class FragmentActivityClickListener(
    private val kind: Int,
    private val fragment: Any,
    private val activity: Activity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val calendar = fragment as RamadanCalendarFragment
                val storage = calendar.prefs
                    ?: throw UninitializedPropertyAccessException("lateinit property tinyDB has not been initialized")
                val optionDialog = OptionDialog(activity, storage)
                calendar.adapter = optionDialog
                optionDialog.value = { _: Any? ->
                    ActivityUtils.runWithActivity(calendar, ActivityAttachHandler(calendar, 0))
                }
                calendar.adapter?.show()
            }
        }
    }
}
