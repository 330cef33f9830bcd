/*
 * JuzzEvent data class carrying one message string, compared by value.
 */
package lanrato.presentation

data class ShowBookmarkSnackbar(val message: String) : JuzzEvent()
