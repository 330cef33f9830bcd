/*
 * Intent carrying one QariNamesNode, and its toString prints it under OnQariChanged rather than
 * the event's OnQariSelected label.
 */
package app.events

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

data class QariChangedIntent(val qariNamesNode: QariNamesNode) : VelroZoIntent {
    override fun toString(): String = "OnQariChanged(qariNamesNode=$qariNamesNode)"
}
