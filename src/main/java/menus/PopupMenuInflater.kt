package menus

/** The inflater the prayer screen's options menu is filled with. */
typealias PopupMenuInflater = android.view.MenuInflater
