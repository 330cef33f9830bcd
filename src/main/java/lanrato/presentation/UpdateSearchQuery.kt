/*
 * LanraToEvent carrying search text; null is allowed, and SearchClickListener sends an empty
 * string.
 */
package lanrato.presentation


data class UpdateSearchQuery(val text: String?) : LanraToEvent()
