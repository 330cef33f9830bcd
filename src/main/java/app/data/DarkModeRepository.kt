package app.data

class DarkModeRepository(val prefRepository: PrefRepository) {
    /** The reader's name for [prefRepository]. */
    val settings get() = prefRepository

    fun getDarkMode() =
        prefRepository.prefs.preferences.getInt("IsDarkMode", 0)
}
