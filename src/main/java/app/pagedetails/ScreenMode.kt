package app.pagedetails

/**
 * Whether the reading pages are laid out for a portrait or a landscape screen.
 */
enum class ScreenMode {
    PORTRAIT,
    LANDSCAPE
}
