package app.session2

/**
 * The files that import PermissionBottomSheet from app.session2 (such as ReferralAccountCallback) get app.ui.helpers.PermissionBottomSheet.
 */
typealias PermissionBottomSheet = app.ui.helpers.PermissionBottomSheet
