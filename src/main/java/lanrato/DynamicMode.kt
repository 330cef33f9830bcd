package lanrato

import lanrato.presentation.LanraToEvent

/** Sent once the juzz index is shown: the mode it was opened with (bookmark flag, selection). */
data class DynamicMode(val showBookmark: Boolean, val bookmarkSelection: Int) : LanraToEvent()
