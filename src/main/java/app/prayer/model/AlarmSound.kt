package app.prayer.model

/**
 * What a prayer's alarm plays; [value] is how it is stored under the prayer's key (0 off, 1 short
 * azan, 3 beep).
 */
enum class AlarmSound(val value: Int) {
    OFF(0),
    SHORT_AZAN(1),
    BEEP(3)
}
