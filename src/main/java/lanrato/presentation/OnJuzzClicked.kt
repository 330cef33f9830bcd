/*
 * LanraToEvent data class carrying a JuzzItem and its list position.
 */
package lanrato.presentation

import free.alquran.holyquran.domain.entity.JuzzItem

data class OnJuzzClicked(val item: JuzzItem, val position: Int) : LanraToEvent()
