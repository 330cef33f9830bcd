package app.boarding

/**
 * The permission pages the home screen offers in a bottom sheet after the location step: the
 * do-not-disturb page and the auto-start (start on boot) page.
 */
class PageBottomSheet {
    enum class PermissionType { DND, AutoBoot }
}
