package playback

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

/** Tells the player that the reciter changed to [qariNamesNode]. */
data class QariChangeAction(val qariNamesNode: QariNamesNode) : PlayerEvent
