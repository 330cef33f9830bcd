/*
 * Click listener for OptionDialog buttons. Kind 0 only dismisses the dialog. Any other kind runs
 * the dialog's stored callback if there is one, dismisses the dialog, and then opens the system
 * Wi-Fi settings screen from the dialog's stored Activity.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class NoInternetClickListener implements View.OnClickListener {
    public final int kind;
    public final OptionDialog dialog;

    public NoInternetClickListener(OptionDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                OptionDialog d = this.dialog;
                // getValue must hold a Function0 or null; a null value means there is no callback,
                // and it is skipped.
                Function0 cb = (Function0) d.getValue();
                if (cb != null) {
                    cb.invoke();
                }
                d.dismiss();
                ((Activity) d.getStorage()).startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
        }
    }
}
