/*
 * Holds one language choice: its code, display name and whether it is selected.
 */
package app.prayer.model

data class AppLanguage(
    val code: String,
    val name: String,
    val isSelected: Boolean
)
