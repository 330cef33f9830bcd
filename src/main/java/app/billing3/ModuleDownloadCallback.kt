/*
 * Handles download events for an on-demand asset module of an OnDemandViewModel, with the event
 * chosen by kind. Kind 0 takes an internet check result and sets stateData to one of three values:
 * REQUIRE_INTERNET, ALREADY_DOWNLOADED, or DOWNLOADING after it asks the Play asset pack manager
 * for the pack. Any other kind finishes an install. It records the module in preferences, reports
 * DOWNLOADED, removes the pack and its listeners, and later resets the state to IDLE.
 */
package app.billing3

import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import kotlinx.coroutines.launch
import ondemand.UpdateManager
import java.io.File

/**
 * It is typed as (Boolean) -> Unit so it can be passed straight to checkInternetAvailability; only
 * kind 0 reads the Boolean.
 */
class ModuleDownloadCallback(
    private val manager: OnDemandViewModel,
    private val moduleName: String,
    private val kind: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(hasInternet: Boolean) {
        when (kind) {
            0 -> {
                val h = manager
                val k = h.stateData
                if (hasInternet) {
                    val m = moduleName
                    val isGrantedOnly =
                        h.isModuleDownloaded(m)
                    if (!isGrantedOnly) {
                        // keyCanceledModule is set to null before any fetch, so the new download
                        // starts with no module recorded as canceled.
                        h.repository.prefs.putString("keyCanceledModule", null)
                        val d = h.assetDownloader
                        val j = d.playAssetPackManager?.getPackLocation(m)
                        // A null pack location leads to a pack-state refresh and a request for
                        // state updates. A fetch is then started, and the state is refreshed once
                        // more after it.
                        if (j == null) {
                            Log.e(
                                ("OnDemandAssetsManager".plus(" isLogDownloading")),
                                "checkForAssetAvailability asset pack $m null"
                            )
                            d.refreshPackState(m)
                            d.requestStateUpdates()
                            val kList = arrayListOf(m)
                            d.playAssetPackManager?.fetch(
                                kList
                            )
                            d.refreshPackState(m)
                        } else {
                            Log.e(
                                ("OnDemandAssetsManager".plus(" isLogDownloading")),
                                "checkForAssetAvailability asset pack $m available"
                            )
                            val a = d.context
                            // The probe file is page549_asset.png for quran_ondemand_16 and
                            // page549_optimized.png for any other module.
                            val s = if (m == "quran_ondemand_16") "page549_asset.png" else "page549_optimized.png"
                            val s1:String? = if (m == "quran_ondemand_16") {
                                val s3 = "images/".plus(s)
                                val s2 = AssetPackManagerFactory
                                    .getInstance(a.applicationContext)
                                        .getPackLocation(
                                            m
                                        )?.assetsPath()
                                s2?.let { File(it, s3).path }
                            } else {
                                "file:///android_asset/" + "images/".plus(s)
                            }
                            if (s1 == null) {
                                d.refreshPackState(m)
                            } else {
                                d.downloadCallback?.onDownloadInstalled()
                            }
                        }
                        // The stored network callback is replaced: the old one goes through
                        // unregisterNetworkListener before a new ModuleNetworkCallback is saved
                        // and registered. With no connectivityManager, nothing is registered.
                        h.unregisterNetworkListener()
                        val callback: ModuleNetworkCallback =
                            ModuleNetworkCallback(h)
                        h.networkCallback = callback
                        val l:ConnectivityManager? = h.connectivityManager
                        l?.registerDefaultNetworkCallback(
                            callback
                        )
                        Log.e("isLogDownloading", "downloadModule ".plus(m))
                        h.stateCode.value = 0
                        k.value = DownloadState.DOWNLOADING
                    } else {
                        k.value = DownloadState.ALREADY_DOWNLOADED
                        // Clearing currentModule means no download stays tracked for a module
                        // already on the device.
                        h.currentModule = null
                        Log.e("isLogDownloading", "already downloaded ".plus(m))
                    }
                } else {
                    k.value = DownloadState.REQUIRE_INTERNET
                }
            }

            else -> {
                val p = manager
                val repo = p.repository
                val module: String? = p.currentModule
                // The flag is chosen from currentModule, not moduleName. A module that is neither
                // of the two sets no flag.
                if (module == "quran_ondemand_16") {
                    repo.prefs.putBoolean("isondopakdnld", true)
                } else if (module == "quran_othmani_ondemand_16") {
                    repo.prefs.putBoolean("isusmanidnld", true)
                }
                p.stateData.value = DownloadState.DOWNLOADED
                val f = repo.prefs
                UpdateManager(repo.context, f)
                f.putInt(0, "LastUpdateInstalledVersion")
                f.putBoolean("isMiniUpdateInstalled", true)
                val d2 = moduleName

                // The pack listener is unregistered only if one was set. After that, every
                // listener is cleared and the pack named by moduleName is removed.
                val d = p.assetDownloader
                val c1 = d.packStateListener
                if (c1 != null) {
                    d.playAssetPackManager?.unregisterListener(c1)
                }

                d.playAssetPackManager?.clearListeners()

                d.playAssetPackManager?.removePack(d2)

                p.unregisterNetworkListener()
                p.currentModule = null
                p.stateCode.value = 0
                // resetToIdleJob keeps DOWNLOADED visible for 3 s before setting IDLE. It runs in
                // viewModelScope, so it is cancelled if the view model is cleared first.
                p.viewModelScope.launch { resetToIdleJob(p) }
            }
        }
    }

    /**
     * The page copy failed: the module is not marked downloaded, the current module is cleared
     * and the state reports the failure.
     */
    fun onTransferFailed() {
        manager.stateData.value = DownloadState.FAILED
        manager.currentModule = null
        manager.stateCode.value = 0
    }
}
