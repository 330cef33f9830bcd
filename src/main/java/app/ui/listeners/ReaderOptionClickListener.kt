/*
 * Handles the version dialog's buttons, choosing the action by kind. The actions are closing the
 * dialog, starting a script download, applying the selected version, cancelling a download, or
 * picking one of two script keys and refreshing the UI. Each action works through the owning
 * fragment's selectedVersion and view model.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import android.widget.Toast
import app.util.AudioHelper
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class ReaderOptionClickListener(private val owner: QuranVersionFragment, private val kind: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (kind) {
			0 -> owner.closeVersionDialog(false, false)
			1 -> {
				// Disable the button for a second to ignore repeated taps
				view!!.let {
					try {
						it.isEnabled = false
						it.postDelayed({ it.isEnabled = true }, 1000)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
				// Without a network the no-internet dialog is shown instead. That happens only
				// while the fragment is attached, because activity is null otherwise.
				view.context.let { ctx ->
					if (AudioHelper.isNetworkAvailable(ctx)) {
						val fragment = owner

						// A non-null script key blocks a new download. The toast fills the "&&"
						// placeholder with the script's display name, or with nothing for an
						// unknown key; 0 is Toast.LENGTH_SHORT.
						if (fragment.viewModel.scriptKey != null) {
							val message = fragment.getString(R.string.blockedversedownloading)
							val scriptName = when (fragment.viewModel.scriptKey) {
								"quran_ondemand_16" -> fragment.getString(R.string.indo_pak_script)
								"quran_othmani_ondemand_16" -> fragment.getString(R.string.uthmani_scripts)
								else -> ""
							}
							Toast.makeText(view.context, message.replace("&&", scriptName), 0).show()
						} else {
							// Otherwise the selected version becomes the script key, and progress
							// restarts at 0.
							fragment.viewModel.saveScriptKey(fragment.selectedVersion)
							fragment.showProgressState()
							fragment.updateProgress(0)
						}
					} else {
						Log.e("SHOW_NO_INTERNET_DIALOG", "255: ")
						val activity = owner.activity
						if (activity != null)
							AudioHelper.showNoInternetDialog(activity as BaseActivity, null)
					}
				}
			}
			2 -> {
				val fragment = owner

				fragment.viewModel.loadVersion(fragment.selectedVersion)

				val manager = fragment.viewModel.cityManager
				// Only the Resume_Search write is guarded; a failure while clearing
				// keyCanceledModule still propagates.
				try {
					val prefs = manager.prefs
					prefs.saveInt(1, "Resume_Search")
				} catch (e: Exception) {
					// failures here are ignored
				}
				fragment.viewModel.cityManager.prefs.saveString("keyCanceledModule", null)
				owner.closeVersionDialog(false, false)
			}
			3 -> owner.viewModel.cancelDownload()
			4 -> {
				val fragment = owner
				fragment.selectedVersion = "quran_ondemand_16"
				fragment.updateUiForVersion()
			}
			else -> {
				val fragment = owner
				fragment.selectedVersion = "quran_othmani_ondemand_16"
				fragment.updateUiForVersion()
			}
		}
	}
}
