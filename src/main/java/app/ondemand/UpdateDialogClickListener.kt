/*
 * Handles the buttons of an UpdateDialog, with the number given at construction choosing the
 * action. 0 dismisses the dialog, and 1 invokes the host's callback when a network is present. 2
 * turns the isMiniUpdateInstalled flag off and closes the dialog, and any other value turns the
 * flag off and cancels the packs. Every action except 0 reaches the AssetsUpdateManager through
 * the dialog's host, which must be a CalcDialog holding that manager. A null host makes the click
 * do nothing, and any other host type throws ClassCastException.
 */
package app.ondemand

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import app.session2.CalcDialog

class UpdateDialogClickListener(d: UpdateDialog, i: Int) : View.OnClickListener {

	val i: Int
	val d: UpdateDialog

	override fun onClick(v: View) {
		when (i) {
			0 -> {
				d.dismiss()
			}
			1 -> {
				val manager = d.host as CalcDialog?
				if (manager != null) {
					val updateManger = manager.manager as AssetsUpdateManager
					val context: Context? = updateManger.context
					if (context != null) {
						val connectivityManager: ConnectivityManager
							= context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

						val activeNetwork: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
						val hasInternet = activeNetwork?.let {
							when {
								it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
									Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
									true
								}
								it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
									Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
									true
								}
								it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
									Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
									true
								}
								else -> {
									false
								}
							}
						} ?: false

						// Without a cellular, Wi-Fi or Ethernet network, the click is ignored with
						// no message. Otherwise the host's callback is invoked as an
						// AssetsUpdateCallback, then the dialog's progress is reset to 0.
						if (!hasInternet) return
						(manager.callback as AssetsUpdateCallback).invoke()
						updateManger.progressDialog?.setProgress(0.0)
					}
				}
			}
			2 -> {
				val manager = d.host as CalcDialog?
				if (manager != null) {
					val updateManger = manager.manager as AssetsUpdateManager
					updateManger.prefs.putBoolean("isMiniUpdateInstalled", false)
					updateManger.progressDialog?.dismiss()
				}
			}
			else -> {
				val manager = d.host as CalcDialog?
				if (manager != null) {
					val updateManger = manager.manager as AssetsUpdateManager
					updateManger.prefs.putBoolean("isMiniUpdateInstalled", false)
					val assetPackManager
						= updateManger.assetPackManager
					// Cancels the same pack names the constructor fetched, rebuilt from the
					// unchanged installedVersion. Any canceled state that then reaches
					// StateListener hides the task and releases the manager.
					val moduleNames: List<String?> = updateManger.buildModuleList()
					assetPackManager.cancel(moduleNames)
				}
			}
		}
	}

	/**
	 * Copies the constructor arguments into the properties that onClick reads.
	 */
	init {
		this.i = i
		this.d = d
	}
}
