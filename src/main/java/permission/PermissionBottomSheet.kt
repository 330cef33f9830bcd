package permission

/**
 * The files that import PermissionBottomSheet from permission (such as PermissionSheetClickListener) get app.ui.helpers.PermissionBottomSheet.
 */
typealias PermissionBottomSheet = app.ui.helpers.PermissionBottomSheet
