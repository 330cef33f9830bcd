package dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.RecitationViewModel
import app.music.ui.MusicPlayerViewModel
import app.playlist.ui.SurahPlaylistAdapter
import com.google.firebase.concurrent.f_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The mini player's playlist: the surahs of the selected reciter as the player's view model lays
 * them out (SurahPlaylistAdapter rows, with the downloaded mark and the playing one marked), kept
 * current while the dialog shows. Picking a row hands its zero-based index to [onSurahSelected]
 * and closes the dialog. [context] is the host activity, whose player view model the rows come
 * from.
 */
class SurahPlaylistDialog(
    context: Context,
    val recitationViewModel: RecitationViewModel,
    private val currentSurahId: Int,
    private val onSurahSelected: (Any?) -> Any?
) : Dialog(context) {

    private val host = context as ComponentActivity

    private val playlistAdapter = SurahPlaylistAdapter().apply {
        playlistFlow = f_2 { index ->
            onSurahSelected(index)
            dismiss()
        }
    }

    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = playlistAdapter
    }

    private var rowsJob: Job? = null

    init {
        setContentView(list)
        updateLayout()
    }

    override fun onStart() {
        super.onStart()
        val playlist = ViewModelProvider(host)[MusicPlayerViewModel::class.java].playListState
        rowsJob = host.lifecycleScope.launch {
            playlist.filterNotNull().collect { rows ->
                val first = playlistAdapter.currentList.isEmpty()
                playlistAdapter.submitList(rows) {
                    // The list opens at the surah the player is on.
                    if (first) list.scrollToPosition(currentSurahId.coerceIn(0, (rows.size - 1).coerceAtLeast(0)))
                }
            }
        }
    }

    override fun onStop() {
        rowsJob?.cancel()
        super.onStop()
    }

    /** Stretches the dialog to the window width, e.g. again after a rotation. */
    fun updateLayout() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
