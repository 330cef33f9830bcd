package app.ui.helpers

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The home screen's permissions sheet: one shared instance ([instance]) shows the permissions
 * view in a bottom-sheet dialog; the callback runs each time the sheet is shown. The first
 * argument is accepted but not used.
 */
class PermissionBottomSheet(kind: Int, private val cancelable: Boolean) {

    private var dialog: Dialog? = null
    private var callback: (() -> Unit)? = null
    private var watcher: Application.ActivityLifecycleCallbacks? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * Puts [view] into a new sheet on [activity]; null when the activity is finishing, so there
     * is nothing to show.
     */
    fun bind(view: View, activity: Activity): Dialog? {
        if (activity.isFinishing) return null
        dialog?.dismiss()
        // The view may still sit in the previous sheet.
        (view.parent as? ViewGroup)?.removeView(view)
        val sheet = BottomSheetDialog(activity)
        sheet.setContentView(view)
        sheet.setCancelable(cancelable)
        sheet.setOnShowListener { callback?.invoke() }
        dialog = sheet
        releaseOnDestroy(activity, sheet)
        return sheet
    }

    private fun releaseOnDestroy(activity: Activity, sheet: Dialog) {
        watcher?.let { activity.application.unregisterActivityLifecycleCallbacks(it) }
        val cb = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                a.application.unregisterActivityLifecycleCallbacks(this)
                if (watcher === this) watcher = null
                if (dialog === sheet) dialog = null
            }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        }
        watcher = cb
        activity.application.registerActivityLifecycleCallbacks(cb)
    }

    /** Runs the sheet's callback now, as when the sheet is shown, so it can move on a step. */
    fun trigger() {
        callback?.invoke()
    }

    /** Shows the sheet last bound, if any. */
    fun show() {
        dialog?.show()
    }

    /** Closes the sheet; it stays bound, so [show] opens it again. */
    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        @JvmStatic
        var instance: PermissionBottomSheet = PermissionBottomSheet(1, false)
    }
}
