/*
 * Turns recitation actions into surah download starts, repeats, cancellations and pauses, and
 * reports a missing connection as a one-time dialog event. A start action stores its surah id so
 * that later retry, resume or refresh actions relaunch that same surah. launchDownload checks
 * connectivity first. It then either sends OFFLINE into the event channel or hands the work to the
 * download use case. AdState and PauseDownload stop the transfer under an id built from the last
 * qari and the surah, then record it as completed or failed respectively.
 */
package app.download

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.NetworkMonitor
import app.data.SurahDownloader
import domain.QariDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import recitation.RecitationState
import app.notification.LocalePreferences
import qari.QariRepository

class RecitationViewModel(
    private val networkRepository: NetworkMonitor,
    permissionChecker: LocalePreferences,
    private val downloadController: SurahDownloader,
    private val qariRepository: QariDataSource,
    private val downloadSurahUseCase: SurahDownloadViewModel
) : ViewModel() {

    /**
     * A default Channel has no buffer, so each send waits until a collector takes the event, and
     * receiveAsFlow hands each event to just one collector.
     */
    private val events = Channel<ProviderDelegate>()
    val eventFlow = events.receiveAsFlow()

    /** What the host shows for these events: each OFFLINE one opens the no-internet dialog once. */
    val dialogState: Flow<RecitationState> = eventFlow.map { event ->
        when (event) {
            ProviderDelegate.OFFLINE -> RecitationState.SHOW_DIALOG
        }
    }

    /**
     * Null until the first AdLoadCount; retry, resume and refresh do nothing while it is still
     * null.
     */
    private var downloadingSurahId: Int? = null

    fun handleAction(action: RecitationAction) {
        when (action) {
            is AdLoadCount -> {
                downloadingSurahId = action.surahId
                launchDownload(action.surahId)
            }

            RelaunchAction.RETRY, RelaunchAction.RESUME, RelaunchAction.REFRESH -> {
                downloadingSurahId?.let { launchDownload(it) }
            }

            is AdState -> {
                // Needs the concrete QariRepository; any other QariDataSource here makes the cast
                // throw ClassCastException.
                val qariId = (qariRepository as QariRepository).getLastQariId()
                val downloadId = SurahDownloader.getDownloadId(qariId, action.surahId).toString()
                downloadController.cancelDownload(downloadId)
                // This scope is not viewModelScope, so the status update is not cancelled when the
                // ViewModel is cleared.
                CoroutineScope(Dispatchers.IO).launch {
                    downloadController.surahCompleted(downloadId)
                }
            }

            is PauseDownload -> {
                val qariId = (qariRepository as QariRepository).getLastQariId()
                val downloadId = SurahDownloader.getDownloadId(qariId, action.surahId).toString()

                Log.d("DownWorker","pauseDownload download id = $downloadId")

                downloadController.cancelDownload(downloadId)
                CoroutineScope(Dispatchers.IO).launch {
                    downloadController.surahFailed(downloadId)
                }
            }
        }
    }

    private fun launchDownload(surahId: Int) {
        viewModelScope.launch {
            if (!networkRepository.isOnline()) {
                // The event is sent from its own coroutine so this one does not wait for a receiver
                viewModelScope.launch {
                    events.send(ProviderDelegate.OFFLINE)
                }
            } else {
                downloadSurahUseCase.downloadSurah(surahId)
            }
        }
    }
}
