package lanrato

import free.alquran.holyquran.domain.entity.JuzzItem

/**
 * What the juzz index shows: the rows after the search filter, the search text, and the mode the
 * screen was opened with (its bookmark flag and the preselected bookmark, -1 for none).
 */
data class LanraToUIState(
    val items: List<JuzzItem> = emptyList(),
    val query: String? = null,
    val showBookmark: Boolean = false,
    val bookmarkSelection: Int = -1,
)
