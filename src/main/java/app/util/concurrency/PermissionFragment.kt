/*
 * Runs queued permission requests one at a time on a retained fragment. Each onResume with nothing
 * in flight takes the next PermissionHolder, makes its listener current and asks the system.
 * onRequestPermissionsResult then sorts the answers into three lists for that listener and clears
 * the in-flight flag. Once the queue is empty, the fragment removes itself.
 */
package app.util.concurrency

import android.content.pm.PackageManager
import android.util.Log
import androidx.fragment.app.Fragment
import listeners.PermissionRequestListener
import java.util.concurrent.ConcurrentLinkedQueue

class PermissionFragment: Fragment() {
    val pendingRequests = ConcurrentLinkedQueue<PermissionHolder>()
    var requesting = false
    var listener: PermissionRequestListener? = null

    companion object {
        private const val PERMISSION_REQUEST_CODE = 23000
    }

    init {
        // Keeps this instance, with its queue and flag, across activity recreation.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == PERMISSION_REQUEST_CODE && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            val permissionsGranted = mutableListOf<String>()
            val permissionsRefused = mutableListOf<String>()
            val permissionsPermanentRefused = mutableListOf<String>()

            permissions.forEachIndexed { index, permission ->
                when {
                    grantResults[index] == PackageManager.PERMISSION_GRANTED -> permissionsGranted.add(permission)
                    // A denial that still allows a rationale may be asked again; a denial without
                    // one counts as permanent.
                    shouldShowRequestPermissionRationale(permission) -> permissionsRefused.add(permission)
                    else -> permissionsPermanentRefused.add(permission)
                }
            }

            // The argument order puts permanent refusals before ordinary ones.
            listener?.notifyListeners(permissionsGranted, permissionsPermanentRefused, permissionsRefused)
        }
        // Reset even for other request codes or empty results, so the next resume can serve the
        // queue.
        requesting = false
    }

    override fun onResume() {
        super.onResume()
        if(!requesting) {
            pendingRequests.poll()?.apply {
                requesting = true
                // Inside apply the bare listener resolves to the holder's, so the request's
                // listener becomes the fragment's.
                this@PermissionFragment.listener = listener
                requestPermissions(permissions.toTypedArray(), PERMISSION_REQUEST_CODE)
            } ?: kotlin.run {
                //No pending requests, delete the fragment
                if(!requesting)
                    try {
                        fragmentManager?.let {
                            it.beginTransaction()
                                .remove(this)
                                .commitAllowingStateLoss()
                        }
                    } catch (ex: Exception) {
                        Log.w("PermissionFragment", "Error while removing fragment")
                    }
            }
        }
    }
}
