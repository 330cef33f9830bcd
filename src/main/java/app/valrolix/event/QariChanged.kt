/*
 * An event that carries the newly selected qari node. Its toString uses the OnQariChanged label.
 */
package app.valrolix.event

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

data class QariChanged (
    val qariNamesNode: QariNamesNode
) {
    override fun toString(): String = "OnQariChanged(qariNamesNode=$qariNamesNode)"
}
