package app.bindings

/**
 * The files that import PremiumDialogBinding from app.bindings (such as PremiumDialogClickListener) get app.ui.ViewHolderBinding.
 */
typealias PremiumDialogBinding = app.ui.ViewHolderBinding
