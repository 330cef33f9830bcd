package app.data

import utils.ViewUtils

class ResumeSearchRepository(val prefRepository: PrefRepository) {
    /** The reader's name for [prefRepository]. */
    val settings get() = prefRepository

    /**
     * Any read failure, and a stored 0 with a script that supports it, both resolve to 1.
     */
    fun getResumeSearch() =
        try {
            val prefsValue = prefRepository.prefs.preferences.getInt("Resume_Search", 0)
            if (prefsValue == 0 && ViewUtils.isScriptAvailable(prefRepository.prefs, prefRepository.getCurrentScript())) 1 else prefsValue
        } catch (ex: Exception) {
            1
        }

    fun setResumeSearch(value: Int) {
        // putInt here takes the value first and the key second.
        prefRepository.prefs.putInt(value, "Resume_Search")
    }

    /** The resume para/surah index, read back by the reader (FirstFragment) under "parano". */
    fun setParaNo(value: String) {
        prefRepository.prefs.putString("parano", value)
    }

    /** The list screen's name for [setParaNo]. */
    fun setParaNum(value: String) = setParaNo(value)

    /** The page the resume position starts on. */
    fun setPageNo(value: Int) {
        prefRepository.prefs.putInt(value, "pageno")
    }
}
