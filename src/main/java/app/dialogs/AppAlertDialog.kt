package app.dialogs

/**
 * The files that import AppAlertDialog from app.dialogs (such as PremiumDialogClickListener) get androidx.appcompat.app.AlertDialog.
 */
typealias AppAlertDialog = androidx.appcompat.app.AlertDialog
