/*
 * Stores one alarm sound for each of seven prayer times, including sunrise and tahajjud. A
 * prayer's alarm counts as enabled unless its sound is OFF.
 */
package app.prayer.model

data class PrayerAlarmSettings(
    val fajrSound: AlarmSound,
    val sunriseSound: AlarmSound,
    val dhuhrSound: AlarmSound,
    val asrSound: AlarmSound,
    val maghribSound: AlarmSound,
    val ishaSound: AlarmSound,
    val tahajjudSound: AlarmSound
) {
    fun isAlarmEnabled(prayerType: PrayerType): Boolean {
        // The when has no else branch, so every PrayerType needs its own branch here for this to
        // compile.
        val sound = when (prayerType) {
            PrayerType.FAJR -> fajrSound
            PrayerType.SUNRISE -> sunriseSound
            PrayerType.DHUHR -> dhuhrSound
            PrayerType.ASR -> asrSound
            PrayerType.MAGHRIB -> maghribSound
            PrayerType.ISHA -> ishaSound
            PrayerType.TAHAJJUD -> tahajjudSound
        }
        // Any sound but OFF counts as on, so the default BEEP for sunrise returns true.
        return sound != AlarmSound.OFF
    }

    companion object {
        /**
         * Short azan for the five daily prayers and beep for sunrise and tahajjud, so every alarm
         * starts enabled.
         */
        val DEFAULT = PrayerAlarmSettings(
            fajrSound = AlarmSound.SHORT_AZAN,
            sunriseSound = AlarmSound.BEEP,
            dhuhrSound = AlarmSound.SHORT_AZAN,
            asrSound = AlarmSound.SHORT_AZAN,
            maghribSound = AlarmSound.SHORT_AZAN,
            ishaSound = AlarmSound.SHORT_AZAN,
            tahajjudSound = AlarmSound.BEEP
        )
    }
}
