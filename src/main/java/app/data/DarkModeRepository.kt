package app.data

class DarkModeRepository(val prefRepository: PrefRepository) {
    fun getDarkMode() =
        prefRepository.prefs.preferences.getInt("IsDarkMode", 0)
}
