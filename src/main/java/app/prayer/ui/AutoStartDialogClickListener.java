/*
 * Handles the buttons of an auto-start dialog on the prayer-times screen, with the behaviour
 * chosen by the action code given at construction. Action 0 tries to open a fixed system
 * auto-start settings screen, then records the checkbox answer and dismisses the dialog. Any other
 * code sets AppUtils.sFlagB, clears the activity's isAutoStartDialogShown flag, stores "checked"
 * only when the box is ticked, and dismisses the dialog.
 */
package app.prayer.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.bridge.ServiceBridge;
import app.dialog.DialogWrapper;
import app.util2.AppUtils;
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain;

public final class AutoStartDialogClickListener implements View.OnClickListener {

    public final int action;
    public final CleanPrayerTimesMain activity;
    public final ServiceBridge checkBoxBinding;
    public final DialogWrapper dialog;

    public AutoStartDialogClickListener(CleanPrayerTimesMain cleanPrayerTimesMain, ServiceBridge serviceBridge, DialogWrapper dialogWrapper, int action) {
        this.action = action;
        this.activity = cleanPrayerTimesMain;
        this.checkBoxBinding = serviceBridge;
        this.dialog = dialogWrapper;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.action) {
            case 0:
                boolean flag = CleanPrayerTimesMain.sharedFlag;
                // Any exception from building or starting the intent is only printed, so the
                // stored answer and the dismissal below still happen when the settings screen
                // cannot be opened.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The "drawer" flag is set only when the box is ticked, but "skipMessageAutoStart"
                // is written either way, as "checked" or "NOT checked".
                if (((CheckBox) this.checkBoxBinding.delegate).isChecked()) {
                    CleanPrayerTimesMain cleanPrayerTimesMain = this.activity;
                    cleanPrayerTimesMain.getTinyDb().putBoolean("drawer", true);
                    str = "checked";
                } else {
                    str = "NOT checked";
                }
                this.activity.getTinyDb().putString("skipMessageAutoStart", str);
                this.dialog.dismiss();
                return;
            default:
                boolean flag2 = CleanPrayerTimesMain.sharedFlag;
                AppUtils.sFlagB = true;
                this.activity.isAutoStartDialogShown = false;
                // Unlike action 0, nothing is written when the box is unticked, so any earlier
                // stored answer stays as it was.
                if (((CheckBox) this.checkBoxBinding.delegate).isChecked()) {
                    this.activity.getTinyDb().putString("skipMessageAutoStart", "checked");
                    CleanPrayerTimesMain cleanPrayerTimesMain2 = this.activity;
                    cleanPrayerTimesMain2.getTinyDb().putBoolean("drawer", true);
                }
                this.dialog.dismiss();
        }
    }
}
