/*
 * Record event telling whether the back-press interstitial appeared; the wasShown component
 * provides the accessor that InterstitialCompletedEvent requires.
 */
package app.prayer.ui;

import app.prayer.ui.PrayerEvent.InterstitialCompletedEvent;

public record OnBackPressInterstitialCompleted(boolean wasShown) implements InterstitialCompletedEvent {
    @Override
    public String toString() {
        return "OnBackPressInterstitialCompleted(wasShown=" + wasShown + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(wasShown);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash both depend only on wasShown, so any two events with the same flag
        // are equal.
        if (this == o) return true;
        if (!(o instanceof OnBackPressInterstitialCompleted that)) return false;
        return wasShown == that.wasShown;
    }
}
