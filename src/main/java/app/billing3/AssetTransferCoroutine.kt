/*
 * Copies a page module's images into internal storage once per script and reports the outcome to a
 * ModuleDownloadCallback. transfer is an extension on CoroutineScope, so the caller's scope
 * decides where the copy runs, and each callback call is launched on Dispatchers.Main in that same
 * scope. A stored flag per script lets later calls skip the copy.
 */
package app.billing3

import android.util.Log
import app.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetTransferCoroutine(
    private val manager: OnDemandViewModel,
    private val moduleName: String,
    private val callback: ModuleDownloadCallback,
) {
    /**
     * Either reports success at once from the stored flag, or copies, sets the flag and reports
     * success; an exception thrown inside the try reports onTransferFailed instead.
     */
    fun CoroutineScope.transfer() {

        // Stays false for a module that neither check matches, so such a module is copied on every
        // call.
        var pagesAlreadyTransferred = false

        val prefs = manager.repository.prefs

        // Pages of this script may already have been copied to internal storage
        when {
            ViewUtils.isQuranModule(moduleName) -> {
                pagesAlreadyTransferred =
                    prefs.sharedPreferences.getBoolean("QuranPagesTransferredToStorage", false)
            }

            ViewUtils.isUsmaniModule(moduleName) -> {
                pagesAlreadyTransferred =
                    prefs.sharedPreferences.getBoolean("UsmaniPagesTransferredToStorage", false)
            }
        }

        if (pagesAlreadyTransferred) {
            Log.d("asset", "no transfer: all assets available")
            launch(Dispatchers.Main) {
                callback(true)
            }
            // Returning here keeps the callback to a single call and skips the copy.
            return
        }
        try {
            val t1 = System.currentTimeMillis()
            OnDemandViewModel.copyModulePages(context = manager.repository.context, module = moduleName)
            val t2 = System.currentTimeMillis()
            Log.d("asset", "$moduleName: transfer time difference: ${t2 - t1}")
            // The flag is written only after copyModulePages returns, so an exception thrown from
            // it leaves the flag unset and the next call copies again.
            when {
                ViewUtils.isQuranModule(moduleName) -> {
                    val editor = manager.repository.prefs

                    editor.putBoolean("QuranPagesTransferredToStorage", true)
                }

                ViewUtils.isUsmaniModule(moduleName) -> {
                    val editor = manager.repository.prefs

                    editor.putBoolean("UsmaniPagesTransferredToStorage", true)
                }
            }

            launch(Dispatchers.Main) {
                callback(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launch(Dispatchers.Main) {
                callback.onTransferFailed()
            }
        }
    }
}
