/*
 * Holds the seven prayer times as display strings, from tahajjud through isha.
 */
package app.prayer.model

data class PrayerTimeEntity(
    val tahajjud: String,
    val fajr: String,
    val sunrise: String,
    val dhuhr: String,
    val asr: String,
    val maghrib: String,
    val isha: String
) {
    companion object {
        /**
         * Every field reads "--:--", giving a value that shows dashes in place of each time.
         */
        val EMPTY = PrayerTimeEntity(
            tahajjud = "--:--",
            fajr = "--:--",
            sunrise = "--:--",
            dhuhr = "--:--",
            asr = "--:--",
            maghrib = "--:--",
            isha = "--:--"
        )
    }
}
