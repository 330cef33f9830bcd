/*
 * Turns each observed download state into the Quran version screen's look: continue button,
 * progress, error, installing or canceled. Branches are chosen by the enum constant's position,
 * not its name, so reordering the constants of DownloadState changes which branch runs.
 */
package app.premium

import android.app.Activity
import android.widget.Toast
import app.billing3.DownloadState
import app.ui.listeners.QuranVersionFragment
import app.util3.ViewUtils
import free.alquran.holyquran.R
import logging.AppLogger

/**
 * The download-state role of LambdaDispatcher (kind 5), on its own: shows the Quran version
 * screen's download state.
 */
class DownloadStateCallback(
    val self: QuranVersionFragment,
    val activity: Activity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value passes this cast and is then ignored below; a value of any other type
        // throws.
        val state = value as DownloadState?
        AppLogger.LoggerInstance.d("Quran Version Fragment: $state")
        // States are dropped unless the version selected on screen is the view model's current
        // module.
        if (self.selectedVersion == self.viewModel.currentModule && state != null) {
            when (state.ordinal) {
                0, 2 -> {
                    val binding = self.binding!!
                    ViewUtils.hide(binding.progressGroup)
                    ViewUtils.hide(binding.btnDownloadQuran)
                    ViewUtils.show(binding.btnContinue)
                }
                1 -> {
                    self.showProgressState()
                }
                3, 5 -> {
                    self.binding!!.textDownloadProgress.setText(self.getString(R.string.something_went_wrong))
                    Toast.makeText(activity, self.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    self.showDownloadState()
                }
                4 -> {
                    val binding = self.binding!!
                    binding.textDownloadProgress.setText(self.getString(R.string.installing) + ". " + self.getString(R.string.pleasewait))
                    self.binding!!.linearProgressIndicator.setIndeterminate(true)
                    // Visibility 4 is View.INVISIBLE, so the cancel button keeps its space but
                    // cannot be tapped while installing.
                    self.binding!!.btnCanceldownloading.setVisibility(4)
                }
                // This state leaves the screen unchanged.
                6 -> {
                }
                7 -> {
                    Toast.makeText(activity, self.getString(R.string.downloading_canceled), Toast.LENGTH_SHORT).show()
                    self.showDownloadState()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
