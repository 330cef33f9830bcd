package Z4

import kotlin.enums.EnumEntries

/** The standard library's enum entries list, under the shrunk name the azan coroutines use. */
class b_2(entries: EnumEntries<*>) : List<Any?> by entries
