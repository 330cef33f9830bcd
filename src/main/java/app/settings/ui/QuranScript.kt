package app.settings.ui

import androidx.annotation.StringRes
import free.alquran.holyquran.R

/**
 * The Quran page script the reader uses, one per on-demand page module. labelRes is the name the
 * settings row shows for it.
 */
enum class QuranScript(@StringRes val labelRes: Int) {
    INDO_PAK(R.string.indo_pak_script),
    UTHMANI(R.string.uthmani_scripts)
}
