package app.ui

/**
 * The screen that opened a dialog (a fragment, or the prayer screen with kind 8), which the dialog
 * reports back to.
 */
class FragmentBinding(val fragment: Any, val kind: Int = 0)
