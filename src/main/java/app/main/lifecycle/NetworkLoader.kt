package app.main.lifecycle

import app.data.networkStatusCollector
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

fun networkLoader(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    callbackFlow(networkStatusCollector(activity.networkRepository)).distinctUntilChanged().collectLatest(nativeAdHolder(activity))
}
