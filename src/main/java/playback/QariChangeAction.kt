package playback

import app.music.ui.MusicPlayerIntent
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

/** Tells the player that the reciter changed to [qariNamesNode]. */
data class QariChangeAction(val qariNamesNode: QariNamesNode) : MusicPlayerIntent.CheckStart
