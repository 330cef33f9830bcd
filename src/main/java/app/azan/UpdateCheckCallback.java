/*
 * Callback taking an availability flag and update info: when both show an update exists it starts
 * the update through UpdateManager, otherwise it only logs. The anchor view and manager given at
 * construction are passed on to UpdateDownloadedCallback.
 */
package app.azan;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import G.UpdateManager;
import app.util3.ViewUtils;

public final class UpdateCheckCallback implements Function2 {
    public final View anchorView;
    public final UpdateManager updateManager;

    public UpdateCheckCallback(UpdateManager updateManager, CoordinatorLayout view) {
        this.updateManager = updateManager;
        this.anchorView = view;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object available, Object info) {
        UpdateManager updateManager = this.updateManager;
        View anchorView = this.anchorView;
        boolean isAvailable = (Boolean) available;
        u4.a_2 updateInfo = (u4.a_2) info;
        try {
            // Both a true flag and non-null info are needed; a true flag with null info takes the
            // not-available branch.
            if (!isAvailable || updateInfo == null) {
                ViewUtils.log("update not available", "update");
            } else {
                ViewUtils.log("update available", "update");
                updateManager.startUpdate(updateInfo, new UpdateDownloadedCallback(anchorView, updateManager));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
