package alertdialog

/**
 * The files that import AlertDialog2 from alertdialog (such as CounterActivtiy) get androidx.appcompat.app.AlertDialog.
 */
typealias AlertDialog2 = androidx.appcompat.app.AlertDialog
