/*
 * Callback that reports a checked-state change on an AlertDialog2.
 */
package app.dialogs;

public interface DialogCallback {
    void onSelectionChanged(AlertDialog2 dialog, boolean isChecked);
}
