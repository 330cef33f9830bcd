package com.google.firebase.concurrent

/**
 * The playlist rows' pick under its shrunk name (SurahPlaylistAdapter.playlistFlow): takes the
 * zero-based index of the surah picked.
 */
class f_2(private val onPick: (Int) -> Unit) {
    operator fun invoke(index: Int) = onPick(index)
}
