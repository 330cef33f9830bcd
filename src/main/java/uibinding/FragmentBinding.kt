package uibinding

/** The prayer screen's collector names the dialogs' opener record from this package. */
typealias FragmentBinding = app.ui.FragmentBinding
