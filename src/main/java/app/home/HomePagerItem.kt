package app.home

/**
 * The kinds of page the home screen's pager can show; the view model decides which and in what
 * order.
 */
enum class HomePagerItem {
    HOME,
    QURAN,
    NATIVE_AD,
    PROMOTION
}
