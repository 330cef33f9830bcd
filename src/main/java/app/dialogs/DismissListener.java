/*
 * Dialog dismiss listener: for any kind other than 0 or 1, it sets the static flag
 * AppUtils.dialogDismissed to true when the dialog closes.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.util2.AppUtils;

import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                int state = OptionDialog.DEFAULT_MODE;
                break;
            case 1:
                boolean isVisible = CleanPrayerTimesMain.sharedFlag;
                break;
            default:
                isVisible = CleanPrayerTimesMain.sharedFlag;
                // The flag is static, so every dialog that uses this listener kind shares it, and
                // nothing here sets it back to false.
                AppUtils.dialogDismissed = true;
                break;
        }
    }
}
