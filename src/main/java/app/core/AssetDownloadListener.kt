/*
 * Reacts to a finished pack install by marking the view model as transferring and no longer
 * downloading, then moving the installed module's assets on an IO coroutine.
 */
package app.core

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.billing3.AssetTransferCoroutine
import app.billing3.DownloadState
import app.billing3.ModuleDownloadCallback
import app.billing3.OnDemandViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The download-listener role of DispatchHolder (kind 11), on its own: what OnDemandViewModel does
 * once a pack is installed.
 */
class AssetDownloadListener(val viewModel: OnDemandViewModel, val kind: Int) {

    fun onDownloadInstalled() {
        val viewModel = viewModel
        // postValue lets this run off the main thread.
        viewModel.stateData.postValue(DownloadState.TRANSFERRING)
        viewModel.isDownloadActive = false
        Log.e("isLogDownloading", "onInstalled false")
        val dynamicInstallState = viewModel.currentModule
        // With no current module, the state still reads TRANSFERRING but no transfer starts.
        if (dynamicInstallState != null) {
            val callback = ModuleDownloadCallback(viewModel, dynamicInstallState, 1)
            // viewModelScope cancels the transfer if the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                with(AssetTransferCoroutine(viewModel, dynamicInstallState, callback)) { transfer() }
            }
        }
    }
}
