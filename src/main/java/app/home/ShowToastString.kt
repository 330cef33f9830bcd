/*
 * View action carrying toast text; its default is the retry-download message.
 */
package app.home

data class ShowToastString(
    val message: String = "Retrying download..."
) : ViewAction()
