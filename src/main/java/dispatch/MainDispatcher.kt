package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher as the azan download coroutines name it. */
object MainDispatcher {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
