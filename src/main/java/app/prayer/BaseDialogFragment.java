/*
 * Supplies a DialogWrapper as the fragment's dialog. On start and on resume it makes sure that
 * wrapper has its behavior object before reading it, then hands control to the base fragment's
 * lifecycle.
 */
package app.prayer;

import android.app.Dialog;
import android.os.Bundle;

import fragment.DialogFragmentBase;

public class BaseDialogFragment extends DialogFragmentBase {
    @Override
    public final void onStart() {
        Dialog dialog = this.mDialog;
        if (dialog instanceof DialogWrapper) {
            DialogWrapper bottomSheetDialog = (DialogWrapper) dialog;
            if (bottomSheetDialog.behavior == null) {
                // The behavior is created lazily on first need. Without this call, the behavior
                // read below would throw a NullPointerException when nothing has built it yet.
                bottomSheetDialog.ensureBehavior();
            }
            boolean hideable = bottomSheetDialog.behavior.hideable;
        }
        super.onStart();
    }

    @Override
    public final void onResume() {
        Dialog dialog = this.mDialog;
        if (dialog instanceof DialogWrapper) {
            DialogWrapper bottomSheetDialog = (DialogWrapper) dialog;
            if (bottomSheetDialog.behavior == null) {
                bottomSheetDialog.ensureBehavior();
            }
            boolean hideable = bottomSheetDialog.behavior.hideable;
        }
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new DialogWrapper(getContext(), getThemeResId());
    }
}
