package app.premium

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment.show under the shrunk name the premium and invite dialogs' openers call it by.
 */
fun DialogFragment.r(manager: FragmentManager, tag: String?) = show(manager, tag)
