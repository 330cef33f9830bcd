/*
 * Suspends the caller and starts QuranReadingBindCollectors each time the fragment reaches
 * STARTED. It cancels them when the fragment drops below STARTED. observe returns only once the
 * lifecycle is destroyed.
 */
package reading.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import app.quran.qari.ReadingBinding
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

class LifecycleStateObserver(private val fragment: CleanQuranReadingFragment, private val binding: ReadingBinding) {
    suspend fun observe() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, QuranReadingBindCollectors(fragment, binding, null) as suspend CoroutineScope.() -> Unit)
    }
}
