package app.settings.ui

/**
 * The Quran page script the reader uses, one per on-demand page module.
 */
enum class QuranScript {
    INDO_PAK,
    UTHMANI
}
