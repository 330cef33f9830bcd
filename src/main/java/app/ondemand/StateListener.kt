/*
 * Turns asset pack state updates into UI and view model changes for one of two owners. Role 0
 * drives an AssetsUpdateManager's dialog and, on completion, starts PageCopier on a background
 * coroutine. Any other role updates the view model behind an AssetDownloader's download callback
 * and tells that callback when a pack is installed. Status numbers follow the asset pack library's
 * status codes, from 0 for unknown up to 8 for not installed, as the status texts show.
 */
package app.ondemand

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.billing3.DownloadState
import app.core.AssetDownloadListener
import app.session2.AssetDownloader
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * i picks the role: 0 casts obj to AssetsUpdateManager, any other value casts obj to
 * AssetDownloader. A mismatched pair throws ClassCastException.
 */
class StateListener(val obj: Any, val i: Int) : AssetPackStateUpdateListener {

	override fun onStateUpdate(state: AssetPackState) {
		when (i) {
			0 -> run {
				val owner = obj as AssetsUpdateManager
				val bsState = state
				when (bsState.status()) {
					// Unknown, failed, canceled and not-installed are all treated as final here.
					// The task view is hidden, and the manager drops its listener and dismisses
					// its dialog.
					0 -> run {
						owner.progressDialog?.setStatus("Unknown")
						owner.downloadTask?.setVisible(false)
						owner.release()
					}
					1 -> run {
						owner.progressDialog?.setStatus("Pending")
					}
					2 -> run {
						owner.progressDialog?.setStatus("Downloading")
						// A total of zero means the size is not known yet: no percent is shown.
						if (bsState.totalBytesToDownload() <= 0) return@run
						// Example: 512 of 2048 bytes gives 25.0, which is logged as 25.00.
						val percentDone = bsState.bytesDownloaded() * 100.0 / bsState.totalBytesToDownload()
						owner.progressDialog?.setProgress(percentDone)
						val percentDoneString = "%.2f".format(percentDone)
						Log.i("AssetsUpdateManager", "PercentDone=$percentDoneString")
					}
					3 -> run {
						owner.progressDialog?.setStatus("Transferring")
					}
					// Completion does not release the manager. Copying runs on GlobalScope with
					// the IO dispatcher, and AssetsUpdateCallback with role 1 is passed in as the
					// step that runs after copying ends.
					4 -> run {
						owner.progressDialog?.setStatus("Completed")
						owner.progressDialog?.setProgress(100.0)
						val callback = AssetsUpdateCallback(owner, 1)
						GlobalScope.launch(Dispatchers.IO) { PageCopier(owner, callback).copy() }
					}
					5 -> run {
						owner.progressDialog?.setStatus("Failed")
						owner.downloadTask?.setVisible(false)
						owner.release()
						Log.e("AssetsUpdateManager", bsState.errorCode().toString())
					}
					6 -> run {
						owner.progressDialog?.setStatus("Canceled")
						owner.downloadTask?.setVisible(false)
						owner.release()
					}
					7 -> run {
						owner.progressDialog?.setStatus("Waiting For Wifi")
					}
					8 -> run {
						owner.progressDialog?.setStatus("Not Installed")
						owner.downloadTask?.setVisible(false)
						owner.release()
					}
				}
			}
			else -> {
				val fragment = obj as AssetDownloader
				val bsState = state
				val bytesDownloaded = bsState.bytesDownloaded()
				val totalBytesToDownload = bsState.totalBytesToDownload()
				val localePackName = bsState.name()
				// With no callback attached, the view model updates are skipped. The logging below
				// still runs, and the install notice does nothing.
				val helper: AssetDownloadListener? = fragment.downloadCallback
				if (helper != null) {
					val viewModel = helper.viewModel
					when (bsState.status()) {
						// Unknown, failed and not-installed all end the download the same way: the
						// network listener is removed, isDownloadActive is cleared, and FAILED is
						// posted.
						0 -> run {
							viewModel.unregisterNetworkListener()

							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "unKnown false")
							viewModel.stateData.postValue(DownloadState.FAILED)
						}
						1 -> run {
							viewModel.isDownloadActive = true
							Log.e("isLogDownloading", "ifPending true")
						}
						2 -> run {
							// Only cellular, Wi-Fi or Ethernet transports count as online. A
							// missing repository context or no active network gives false, and
							// REQUIRE_INTERNET is posted instead of progress.
							val hasInternet = viewModel.repository.context?.let { ctx ->
								val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
								val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
								when {
									activeNetwork == null -> false
									activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
										Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
										true
									}
									activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
										Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
										true
									}
									activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
										Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
										true
									}
									else -> false
								}
							} ?: false

							if (hasInternet) {
								viewModel.currentModule = localePackName
								// This is a 0..1 fraction, not a percentage. Example: 512/2048 =
								// 0.25, and stateCode gets 25 because the product is truncated. A total
								// of zero (size not known yet) counts as no progress.
								val progress = if (totalBytesToDownload.toInt() > 0) bytesDownloaded.toInt().toDouble() / totalBytesToDownload.toInt().toDouble() else 0.0
								viewModel.progressData.postValue(progress)
								viewModel.isDownloadActive = true

								Log.e("isLogDownloading", "isDownloading true")
								viewModel.stateData.postValue(DownloadState.DOWNLOADING)
								viewModel.stateCode.postValue((progress * 100).toInt())
							} else {
								viewModel.stateData.postValue(DownloadState.REQUIRE_INTERNET)
							}
						}
						3 -> run {
							viewModel.currentModule = localePackName
							viewModel.stateData.postValue(DownloadState.TRANSFERRING)
							viewModel.isDownloadActive = true

							Log.e("isLogDownloading", "whileTransferring true")
						}
						5 -> run {
							viewModel.unregisterNetworkListener()
							viewModel.stateData.postValue(DownloadState.FAILED)

							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "onFailure false")
						}
						6 -> run {
							viewModel.unregisterNetworkListener()
							// Only cancel clears currentModule; the failure branches leave it as
							// it was.
							viewModel.currentModule = null
							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "onCancelled false")
							viewModel.stateData.postValue(DownloadState.CANCELED)
						}
						7 -> run {
							// Waiting for Wi-Fi only logs and leaves isDownloadActive unchanged.
							val isActive = viewModel.isDownloadActive
							Log.e("isLogDownloading", "onWifiWaiting $isActive")
						}
						8 -> run {
							viewModel.unregisterNetworkListener()

							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "unKnown false")
							viewModel.stateData.postValue(DownloadState.FAILED)
						}
					}
				}
				Log.i("OnDemandAssetsManager isLogDownloading", "AssetPackStateUpdateListener: $localePackName")
				// Runs for every update, with or without a callback. Completion (status 4) is
				// handled only here, not in the when above.
				when (bsState.status()) {
					1 -> Log.i("OnDemandAssetsManager isLogDownloading", "Pending")
					2 -> {
						// This is Double arithmetic, so a zero total logs NaN or Infinity rather
						// than throwing.
						val percentDone = bytesDownloaded * 100.0 / totalBytesToDownload
						val percentDoneString = "%.2f".format(percentDone)
						Log.i("OnDemandAssetsManager isLogDownloading", "PercentDone=$percentDoneString")
					}
					4 -> {
						val installedHelper: AssetDownloadListener? = fragment.downloadCallback
						installedHelper?.onDownloadInstalled()
					}
					5 -> Log.e("OnDemandAssetsManager isLogDownloading", bsState.errorCode().toString())
				}
			}
		}
	}

}
