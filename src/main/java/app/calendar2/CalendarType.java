/*
 * Lists the calendar systems a date can belong to: civil, Persian, Hijri and Japanese.
 */
package app.calendar2;

public enum CalendarType {
    CIVIL,

    PERSIAN,

    HIJRI,

    JAPANESE;
}
