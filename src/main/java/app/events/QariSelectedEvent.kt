/*
 * Event carrying one QariNamesNode, and its toString prints it under the OnQariSelected label.
 */
package app.events

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

data class QariSelectedEvent(val qariNamesNode: QariNamesNode) : StringFormatter {
    override fun toString(): String = "OnQariSelected(qariNamesNode=$qariNamesNode)"
}
