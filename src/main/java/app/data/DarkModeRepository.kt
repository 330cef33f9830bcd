package app.data

class DarkModeRepository(private val prefRepository: PrefRepository) {
    fun getDarkMode() =
        prefRepository.prefs.preferences.getInt("IsDarkMode", 0)
}
