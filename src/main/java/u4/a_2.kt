package u4

import com.google.android.play.core.appupdate.AppUpdateInfo

/** The update Play offers, as the update check hands it to its listener. */
class a_2(val info: AppUpdateInfo)
