package G

import android.app.Activity
import app.util3.ViewUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import u4.a_2

/**
 * The app's in-app update over Play Core's [AppUpdateManager]: the check answers its listener
 * (available, info), the update flow runs as a flexible update (request code 1247, answered in the
 * activity's onActivityResult) and tells its callback once the update is downloaded.
 */
class UpdateManager(private val activity: Activity) {

    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /** 0 is a flexible update, 1 an immediate one (Play Core's AppUpdateType). */
    val updateType = AppUpdateType.FLEXIBLE

    private var installListener: InstallStateUpdatedListener? = null

    /** Tells [listener] true and the info when Play offers an update of [updateType], else false and null. */
    fun checkForUpdate(listener: (Boolean, a_2?) -> Any?) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            val allowed = info.isUpdateTypeAllowed(updateType)
            ViewUtils.log("isUpdateAvailable: " + info.updateAvailability() + ", " + allowed, "update")
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && allowed) {
                listener(true, a_2(info))
            } else {
                listener(false, null)
            }
        }
    }

    fun startUpdate(info: a_2, onDownloaded: () -> Unit) {
        installListener?.let { appUpdateManager.unregisterListener(it) }
        val listener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                when (state.installStatus()) {
                    InstallStatus.DOWNLOADED -> {
                        release(this)
                        onDownloaded()
                    }
                    InstallStatus.FAILED, InstallStatus.CANCELED -> release(this)
                }
            }
        }
        installListener = listener
        appUpdateManager.registerListener(listener)
        if (!appUpdateManager.startUpdateFlowForResult(info.info, updateType, activity, 1247)) {
            release(listener)
        }
    }

    private fun release(listener: InstallStateUpdatedListener) {
        appUpdateManager.unregisterListener(listener)
        if (installListener === listener) installListener = null
    }

    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }
}
