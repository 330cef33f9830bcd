/*
 * Record event carrying the current Hijri day and month. Two events are equal only when both
 * values match.
 */
package app.prayer.ui;

public record ShowRamadanCalendarEvent(int currentHijriDate,
                                       int currentHijriMonth) implements
        UiEvent {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowRamadanCalendarEvent that)) return false;
        if (currentHijriDate != that.currentHijriDate) return false;
        return currentHijriMonth == that.currentHijriMonth;
    }

    @Override
    public int hashCode() {
        // The hash is built as 31 × date + month; for example, date 5 and month 9 give 5 × 31 + 9
        // = 164.
        int result = Integer.hashCode(currentHijriDate) * 31;
        return Integer.hashCode(currentHijriMonth) + result;
    }

    @Override
    public String toString() {
        // The log text uses the label ShowRamadanCalendarDialog rather than the record's own name.
        return "ShowRamadanCalendarDialog(currentHijriDate=" + currentHijriDate
                + ", currentHijriMonth=" + currentHijriMonth + ")";
    }
}
