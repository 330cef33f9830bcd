/*
 * LanraToEvent carrying a JuzzItem with a quarter number and page number.
 */
package lanrato.presentation

import free.alquran.holyquran.domain.entity.JuzzItem

data class OnQuarterSelected(
    val item: JuzzItem,
    val quarterNumber: Int,
    val pageNo: Int
) : LanraToEvent()
