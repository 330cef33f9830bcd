/*
 * Sends the com.alquran.prayer.UPDATE broadcast; from API 34 on, the intent is limited to this
 * app's package, so only its own receivers get it.
 */
package app.prayer.settings

import android.content.Context
import android.content.Intent
import android.os.Build

class SendUpdateBroadcast(private val settingsHolder: MethodSelector) {
    operator fun invoke() {
        val context = settingsHolder.localDataSource.context

        if (Build.VERSION.SDK_INT >= 34) {
            val intent = Intent("com.alquran.prayer.UPDATE").apply { setPackage(context.packageName) }
            context.sendBroadcast(intent)
        } else context.sendBroadcast(Intent("com.alquran.prayer.UPDATE"))
    }
}
