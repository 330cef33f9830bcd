package app.ondemand

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.billing3.DownloadState
import app.billing3.OnDemandViewModel
import app.core.DispatchHolder
import app.listener.StateCallback
import app.session2.PromotionBinding
import com.google.android.play.core.assetpacks.bs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * i picks the role: 0 casts obj to AssetsUpdateManager, any other value casts obj to
 * PromotionBinding. A mismatched pair throws ClassCastException.
 */
class StateListener(val obj: Any, val i: Int) : StateCallback {

	override fun onStateUpdate(state: Any?) {
		when (i) {
			0 -> run {
				val owner = obj as AssetsUpdateManager
				val bsState = state as bs
				when (bsState.b) {
					// Cases 0, 5, 6 and 8 end the update. The download task is hidden and
					// release() unregisters this listener, so no further updates reach this
					// branch.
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
						// Example: 512 of 2048 gives 25.0, logged as "25.00".
						val percentDone = bsState.d * 100.0 / bsState.e
						owner.progressDialog?.setProgress(percentDone)
						val percentDoneString = "%.2f".format(percentDone)
						Log.i("AssetsUpdateManager", "PercentDone=$percentDoneString")
					}
					3 -> run {
						owner.progressDialog?.setStatus("Transferring")
					}
					4 -> run {
						owner.progressDialog?.setStatus("Completed")
						owner.progressDialog?.setProgress(100.0)
						val callback = AssetsUpdateCallback(owner, 1)
						// The copy runs on the IO dispatcher, off the calling thread. The callback
						// runs only after every page has been processed.
						GlobalScope.launch(Dispatchers.IO) { PageCopier(owner, callback).copy() }
					}
					5 -> run {
						owner.progressDialog?.setStatus("Failed")
						owner.downloadTask?.setVisible(false)
						owner.release()
						Log.e("AssetsUpdateManager", bsState.c.toString())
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
				val fragment = obj as PromotionBinding
				val bsState = state as bs
				val bytesDownloaded = bsState.d
				val totalBytesToDownload = bsState.e
				val localePackName = bsState.a
				// With no helper, only the logging below runs. The view model is never touched.
				val helper: DispatchHolder? = fragment.fourth as DispatchHolder?
				if (helper != null) {
					val viewModel = helper.target as OnDemandViewModel
					when (bsState.b) {
						0 -> run {
							viewModel.unregisterNetworkListener()

							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "unKnown false")
							viewModel.stateData.k(DownloadState.FAILED)
						}
						1 -> run {
							viewModel.isDownloadActive = true
							Log.e("isLogDownloading", "ifPending true")
						}
						2 -> run {
							// Only cellular, Wi-Fi or Ethernet count as a connection. A null
							// context or no active network also counts as none.
							val hasInternet = viewModel.metadata.contextWrapper?.let { ctx ->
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
								// 0.25, and stateCode gets 25 because the product is truncated.
								val progress = bytesDownloaded.toInt().toDouble() / totalBytesToDownload.toInt().toDouble()
								viewModel.progressData.k(progress)
								viewModel.isDownloadActive = true

								Log.e("isLogDownloading", "isDownloading true")
								viewModel.stateData.k(DownloadState.DOWNLOADING)
								viewModel.stateCode.k((progress * 100).toInt())
							} else {
								viewModel.stateData.k(DownloadState.REQUIRE_INTERNET)
							}
						}
						3 -> run {
							viewModel.currentModule = localePackName
							viewModel.stateData.k(DownloadState.TRANSFERRING)
							viewModel.isDownloadActive = true

							Log.e("isLogDownloading", "whileTransferring true")
						}
						5 -> run {
							viewModel.unregisterNetworkListener()
							viewModel.stateData.k(DownloadState.FAILED)

							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "onFailure false")
						}
						6 -> run {
							viewModel.unregisterNetworkListener()
							// Only cancellation clears currentModule. The failure cases keep it.
							viewModel.currentModule = null
							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "onCancelled false")
							viewModel.stateData.k(DownloadState.CANCELED)
						}
						7 -> run {
							// Waiting for Wi-Fi only logs. isDownloadActive keeps its prior value.
							val isActive = viewModel.isDownloadActive
							Log.e("isLogDownloading", "onWifiWaiting $isActive")
						}
						8 -> run {
							viewModel.unregisterNetworkListener()

							viewModel.isDownloadActive = false
							Log.e("isLogDownloading", "unKnown false")
							viewModel.stateData.k(DownloadState.FAILED)
						}
					}
				}
				// This logging runs whether or not a helper was found.
				Log.i("OnDemandAssetsManager isLogDownloading", "AssetPackStateUpdateListener: $localePackName")
				when (bsState.b) {
					1 -> Log.i("OnDemandAssetsManager isLogDownloading", "Pending")
					2 -> {
						val percentDone = bytesDownloaded * 100.0 / totalBytesToDownload
						val percentDoneString = "%.2f".format(percentDone)
						Log.i("OnDemandAssetsManager isLogDownloading", "PercentDone=$percentDoneString")
					}
					4 -> {
						// Installation is reported only here. The view-model switch above has no
						// case for this value.
						val installedHelper: DispatchHolder? = fragment.fourth as DispatchHolder?
						installedHelper?.onDownloadInstalled()
					}
					5 -> Log.e("OnDemandAssetsManager isLogDownloading", bsState.c.toString())
				}
			}
		}
	}

}
