package app.prayer.model

/**
 * What a prayer's alarm plays; [value] is how it is stored under the prayer's key (0 off, 1 short
 * azan, 3 beep).
 */
enum class AlarmSound(val value: Int) {
    OFF(0),
    SHORT_AZAN(1),
    BEEP(3);

    companion object {
        /**
         * The sound for a stored choice. The other choices that can be stored (2 vibrate, 4 full
         * azan, -100 a downloaded azan) still alert, so they read as SHORT_AZAN.
         */
        @JvmStatic
        fun fromValue(value: Int): AlarmSound = entries.firstOrNull { it.value == value } ?: SHORT_AZAN
    }
}
