/*
 * LanraToEvent data class carrying one JuzzItem, compared by value.
 */
package lanrato.presentation

import free.alquran.holyquran.domain.entity.JuzzItem

data class OnJuzzBookmarkToggled(val item: JuzzItem) : LanraToEvent()
