package app.dialogs

/**
 * The files that import AlertDialogBuilder from app.dialogs (such as PremiumDialogClickListener) get com.google.android.material.dialog.MaterialAlertDialogBuilder.
 */
typealias AlertDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
