/*
 * Pairs a list of permission names with the listener for their results.
 */
package app.util.concurrency

import listeners.PermissionRequestListener

data class PermissionHolder(val permissions: List<String>, val listener: PermissionRequestListener)
