package app.ondemand

/**
 * What AssetsUpdateManager does at the end of a step of the mini update: kind 1 runs once the
 * pages are copied (the update is recorded as installed, as ModuleDownloadCallback records it, and
 * the manager is released); any other kind requests the update packs again.
 */
class AssetsUpdateCallback(val manager: AssetsUpdateManager, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            manager.prefs.putInt(0, "LastUpdateInstalledVersion")
            manager.prefs.putBoolean("isMiniUpdateInstalled", true)
            manager.release()
        } else {
            manager.assetPackManager.fetch(manager.buildModuleList())
        }
    }
}
