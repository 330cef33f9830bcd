/*
 * Listener for a dialog's primary action, its secondary action and its dismissal.
 */
package app.dialogs;

public interface DialogCallbacks {

    void onPrimaryAction();

    void onSecondaryAction();

    void onDismiss();
}
