/*
 * Mutable flags: enabled, shown, and a retry limit that starts at 2.
 */
package app.data

import domain.RemoteConfigRepository

class RemoteConfigState(private val remoteConfigRepo: RemoteConfigRepository) {
    var isEnabled = false
    var isShown = false
    var maxRetries = 2
}
