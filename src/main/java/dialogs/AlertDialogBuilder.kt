package dialogs

/**
 * The files that import AlertDialogBuilder from dialogs (such as CounterActivtiy) get com.google.android.material.dialog.MaterialAlertDialogBuilder.
 */
typealias AlertDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
