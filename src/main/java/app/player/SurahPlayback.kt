package app.player

/**
 * One surah ready to hand to the player: its names, where its audio is, which reciter, and whether
 * the audio is on the device (then it plays without a network).
 */
data class SurahPlayback(
    val transliteration: String,
    val arabic: String,
    val audioUrl: String,
    val surahNumber: Int,
    val reciterName: String,
    val reciterId: Int,
    val isOffline: Boolean
)
