/*
 * Acts on a script module chosen in the settings dialog, as a callback that receives the current
 * Activity. Mode 0 either switches to a module that is already downloaded or, once connectivity is
 * confirmed, starts or restarts its download, or shows a toast naming the module already
 * downloading. Any other mode resets that module's row in the fragment's binding to the "download
 * to use" look. It works through the fragment's downloadViewModel, except for restarts, which go
 * through the BaseActivity's own downloadViewModel.
 */
package app.settings.ui

import android.app.Activity
import android.util.Log
import android.widget.Toast
import app.billing3.DownloadState
import androidx.core.content.ContextCompat
import app.session2.CursorUtil
import app.velrozo.ActionCallback
import app.util4.AudioHelper
import app.view.ViewUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * selectedModule is the module name the action works on, and mode picks the branch in invoke: 0
 * for select or download, and any other value for resetting the row.
 */
class ModuleDownloadAction(
    val settingsFragment: CleanDialogFragmentSettings,
    val selectedModule: String,
    val mode: Int,
) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        when (mode) {
            0 -> {
                // A module that is already on disk needs no network, so it becomes the current
                // script right away, and onScriptChanged lets the fragment react.
                if (settingsFragment.downloadViewModel.isModuleDownloaded(selectedModule)) {
                    settingsFragment.downloadViewModel.setCurrentScript(selectedModule)
                    settingsFragment.onScriptChanged()
                } else {
                    val isInternetAvailable =
                        AudioHelper.isConnectedToInternet(
                            activity,
                        ) // Check if internet is available
                    // Returns even when the activity is not a BaseActivity and no dialog can be
                    // shown, so without internet the download state below is never examined.
                    if (!isInternetAvailable) {
                        // Show a dialog if there's no internet connection
                        val baseActivity = activity as? BaseActivity
                        baseActivity?.let {
                            AudioHelper.showDialog(
                                baseActivity,
                                null,
                            )
                        }
                        return
                    }

                    // If currentModule equals selectedModule, none of the branches below act, so
                    // choosing the module that is already downloading does nothing.
                    val currentModule =
                        settingsFragment.downloadViewModel
                            .currentModule // Check if there is an active download

                    // This state is checked before currentModule, so a failed download or one
                    // waiting for internet is restarted even while currentModule is set.
                    val downloadState = settingsFragment.downloadViewModel.stateData.value as DownloadState?
                    // A download that needs internet or has failed is restarted through the activity
                    if (
                        downloadState === DownloadState.REQUIRE_INTERNET ||
                        downloadState === DownloadState.FAILED
                    ) {
                        // The restart goes through the activity's view model, and the fragment is
                        // not sent onDownloadStarted or updateDownloadStatus here.
                        val baseActivity = activity as? BaseActivity
                        baseActivity?.let {
                            // Check if the internet is available
                            if (AudioHelper.isConnectedToInternet(it)) {
                                baseActivity.downloadViewModel.startDownload(selectedModule)
                            } else {
                                Log.e("SHOW_NO_INTERNET_DIALOG", "1066: ")
                                // Unlike the earlier no-internet dialog, which gets null, this one
                                // is given an ActionCallback built from the activity.
                                AudioHelper.showDialog(
                                    baseActivity,
                                    ActionCallback(baseActivity, 4)
                                )
                            }
                        }
                    } else if (currentModule == null) {
                        // If currentModule is null, we allow the download to start
                        settingsFragment.downloadViewModel.startDownload(selectedModule)
                        // Tells the fragment the download began and sets the module's status to 0
                        // so its row shows the change.
                        settingsFragment.onDownloadStarted(selectedModule)
                        settingsFragment.updateDownloadStatus(0, selectedModule)
                    } else if (currentModule != selectedModule) {
                        // Show a message if another module is currently being downloaded
                        var isBeingDownloaded: String = ""
                        // For example, if currentModule is "quran_ondemand_16", the toast names
                        // the Indo-Pak script, and "quran_othmani_ondemand_16" names the Uthmani
                        // script; any other name leaves isBeingDownloaded as it was initialised.
                        if (currentModule == "quran_ondemand_16") {
                            isBeingDownloaded =
                                settingsFragment.getString(R.string.indo_pak_script)
                        } else if (currentModule == "quran_othmani_ondemand_16") {
                            isBeingDownloaded =
                                settingsFragment.getString(R.string.uthmani_scripts)
                        }
                        // The "&&" placeholder in the blocked-download message is swapped for the
                        // label of the module that is downloading.
                        val toastMessage = settingsFragment.getString(R.string.blockedversedownloading).replace(
                            "&&",
                            isBeingDownloaded,
                        )
                        Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                // When the fragment's binding is null, the reset is skipped entirely.
                settingsFragment.binding?.let {
                    val indoPakDownloadAnim = it.indoPakDownloadAnim
                    val indoPakDownloadIcon = it.indoPakDownloadIcon
                    val tvIndoPakDownloadStatus = it.tvIndoPakDownloadStatus

                    val usmaniDownloadAnim = it.usmaniDownloadAnim
                    val usmaniDownloadIcon = it.usmaniDownloadIcon
                    val tvUsmaniDownloadStatus = it.tvUsmaniDownloadStatus


                    // Only "quran_othmani_ondemand_16" resets the Usmani row, and every other
                    // module name resets the Indo-Pak row.
                    if (selectedModule == "quran_othmani_ondemand_16") {
                        tvUsmaniDownloadStatus.setText(settingsFragment.getString(R.string.download_to_use))
                        tvUsmaniDownloadStatus.setTextColor(
                            ContextCompat.getColor(
                                tvUsmaniDownloadStatus.context, com.hm.admanagerx.R.color.blue
                            )
                        )
                        // Brings back the static download icon and hides the animation view, so
                        // the row looks ready to download again.
                        usmaniDownloadIcon.setImageResource(R.drawable.ic_download_icon)
                        CursorUtil.show(usmaniDownloadIcon)
                        usmaniDownloadAnim.a()
                        ViewUtils.hide(usmaniDownloadAnim)
                    } else {
                        tvIndoPakDownloadStatus.setText(settingsFragment.getString(R.string.download_to_use))
                        tvIndoPakDownloadStatus.setTextColor(
                            ContextCompat.getColor(
                                tvIndoPakDownloadStatus.context, com.hm.admanagerx.R.color.blue
                            )
                        )
                        indoPakDownloadIcon.setImageResource(R.drawable.ic_download_icon)
                        CursorUtil.show(indoPakDownloadIcon)
                        indoPakDownloadAnim.a()
                        ViewUtils.hide(indoPakDownloadAnim)
                    }
                }
            }

        }

    }
}
