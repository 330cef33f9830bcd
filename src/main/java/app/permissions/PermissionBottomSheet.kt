package app.permissions

/** The home's permissions sheet, under the package UiStateObserver imports it from. */
typealias PermissionBottomSheet = app.ui.helpers.PermissionBottomSheet
