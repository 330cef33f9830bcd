/*
 * Stores a year, month and day triple with value equality and a slash-separated text form. No
 * range checks are made, so month 13 or day 0 are stored as given. Year and day can be reassigned,
 * but month cannot.
 */
package app.calendar2;

public final class CalendarDate {
    public int year;
    /**
     * Month is fixed after construction, while year and day stay mutable.
     */
    public final int month;
    public int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All three fields must match. Equality compares the raw numbers only, with no calendar
        // normalisation.
        if (!(other instanceof CalendarDate date)) {
            return false;
        }
        if (this.year != date.year) {
            return false;
        }
        if (this.month != date.month) {
            return false;
        }
        return this.day == date.day;
    }

    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.year) * 31;
        // The year hash times 31 is combined with the month through e_2.B and then the day hash is
        // added. Changing year or day therefore changes the hash, which breaks lookup for a date
        // already stored in a hash-based collection.
        return Integer.hashCode(this.day) + androidx.datastore.preferences.protobuf.e_2.B(this.month, iHashCode, 31);
    }

    public final String toString() {
        // No zero padding is added, so year 5, month 3, day 7 prints as 5/3/7.
        return this.year + "/" + this.month + "/" + this.day;
    }
}
