/*
 * Handles clicks on the permission bottom sheet according to type. Types 0 and 1 each log their
 * own close event and dismiss the shared sheet. Any other type only disables the clicked view for
 * one second.
 */
package app.home

import android.view.View
import app.azan.EventLogger
import permission.PermissionBottomSheet

class PermissionSheetClickListener(private val type: Int) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                EventLogger.logEvent("home_screen_permission_sheet_cross", "home_screen_permission_sheet_cross")
                // If no shared sheet exists yet, a new one is created and stored before it is
                // dismissed.
                var sheet = PermissionBottomSheet.instance
                if (sheet == null) {
                    sheet = PermissionBottomSheet(1, false)
                    PermissionBottomSheet.instance = sheet
                }
                sheet.dismiss()
            }
            1 -> {
                EventLogger.logEvent("pt_permissions_req_scrn_close_tap", "pt_permissions_req_scrn_close_tap")
                var sheet = PermissionBottomSheet.instance
                if (sheet == null) {
                    sheet = PermissionBottomSheet(1, false)
                    PermissionBottomSheet.instance = sheet
                }
                sheet.dismiss()
            }
            else -> {
                // This branch needs a view, and a null one throws here.
                val clickedView = view!!
                try {
                    clickedView.apply {
                        isEnabled = false
                        postDelayed({ isEnabled = true }, 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
