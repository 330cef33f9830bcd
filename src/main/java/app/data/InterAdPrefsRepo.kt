package app.data

import app.notify.TinyDB

class InterAdPrefsRepo(val appPrefRepo: PurchaseChecker) {
    /**
     * Persists the flag in TinyDB under the key "interAdDismissed".
     */
    fun setInterAdDismissed(isInterAdDismissed: Boolean) {
        val tinyDB: TinyDB = appPrefRepo.prefRepository.tinyDB
        tinyDB.putBoolean("interAdDismissed", isInterAdDismissed)
    }

    /**
     * Persists, under "permissionAllowed", that the user allowed the location permission from the
     * home screen.
     */
    fun setPermissionAllowed(isPermissionAllowed: Boolean) {
        val tinyDB: TinyDB = appPrefRepo.prefRepository.prefs
        tinyDB.putBoolean("permissionAllowed", isPermissionAllowed)
    }
}
