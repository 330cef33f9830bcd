package app.ui

import androidx.fragment.app.Fragment

/**
 * The screen that opened a dialog, which the dialog reports back to.
 */
class FragmentBinding(val fragment: Fragment)
