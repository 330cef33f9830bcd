/*
 * Holds a mode and a callback; handleResult passes the list unchanged to the callback for every
 * mode.
 */
package app.util.concurrency

class PermissionResultCallback(val mode: Int, val callback: (List<Pair<String, Int>>) -> Unit) {
    fun handleResult(permissionResult: List<Pair<String, Int>>) = when(mode) {
        0 -> callback(permissionResult)
        1 -> callback(permissionResult)
        else -> callback(permissionResult)
    }
}
