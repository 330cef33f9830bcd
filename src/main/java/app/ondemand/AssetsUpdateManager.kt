/*
 * Starts fetching a run of asset packs when constructed and tracks them until release. The
 * constructor reads the last installed version from prefs, registers a StateListener in role 0 so
 * that pack state changes drive progressDialog and downloadTask, and passes the names from
 * buildModuleList to fetch, with UpdateSizeCallback attached to its completion. StateListener
 * calls release on the unknown, failed, canceled and not-installed states.
 */
package app.ondemand

import android.content.Context
import app.binding.FragmentBinding
import app.billing2.UpdateSizeCallback
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import app.notify.TinyDB

class AssetsUpdateManager {

	val context: Context
	val assetPackManager: AssetPackManager
	var progressDialog: UpdateDialog? = null
	var downloadTask: FragmentBinding? = null
	val prefs: TinyDB
	val installedVersion: Int
	val stateListener: StateListener
	var progress = 0.0

	constructor(activity: Context, tinyDB: TinyDB) {
		this.context = activity
		assetPackManager = AssetPackManagerFactory.getInstance(activity)
		this.prefs = tinyDB
		// Read once here with 0 as the default, so later changes to the pref do not change which
		// pack names are built or canceled.
		installedVersion = tinyDB.preferences.getInt("LastUpdateInstalledVersion", 0)
		stateListener = StateListener(this, 0)
		val du = assetPackManager
		du.registerListener(stateListener)
		val moduleNames = buildModuleList()
		du.fetch(moduleNames)
			.addOnCompleteListener(UpdateSizeCallback(this, moduleNames))
	}

	fun release() {
		val du = assetPackManager
		du.unregisterListener(stateListener)
		du.clearListeners()
		progressDialog?.dismiss()
	}

	// Pack names from installedVersion + 1 up to 0
	fun buildModuleList(): ArrayList<String> {
		// Example: installedVersion -3 gives x = -2 and the names V-2, V-1 and V0. With the
		// default 0, x starts at 1 and the list stays empty.
		val moduleNames = ArrayList<String>()
		var x = installedVersion + 1
		if (x <= 0) {
			while (true) {
				val update = "updater_ondemand_16_V$x"
				moduleNames.add(update)

				if (x == 0) {
					break
				}
				x++
			}
		}
		return moduleNames
	}
}
