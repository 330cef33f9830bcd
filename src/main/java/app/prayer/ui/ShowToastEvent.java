/*
 * Record event carrying an int message value. Equality and the hash use only that value, and its
 * log text calls it resId.
 */
package app.prayer.ui;

public record ShowToastEvent(int message) implements UiEvent {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowToastEvent that)) return false;
        return message == that.message;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(message);
    }

    @Override
    public String toString() {
        return "ShowToastResId(resId=" + message + ")";
    }
}
