/*
 * Feeds network status from a callbackFlow to nativeAdHolder. distinctUntilChanged drops repeats,
 * so the handler runs only on a change, and collectLatest cancels its previous run.
 */
package app.main.lifecycle

import app.data.NetworkStatusCollector
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

fun networkLoader(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    callbackFlow<Boolean> { NetworkStatusCollector(activity.networkRepository).collect(this) }.distinctUntilChanged().collectLatest(nativeAdHolder(activity))
}
