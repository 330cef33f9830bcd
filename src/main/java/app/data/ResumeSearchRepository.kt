package app.data

import app.util3.ViewUtils

class ResumeSearchRepository(val prefRepository: PrefRepository) {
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

    /** Keeps the list position of the surah opened for reading ("ParaNum"). */
    fun setParaNum(value: String) {
        prefRepository.prefs.putString("ParaNum", value)
    }
}
