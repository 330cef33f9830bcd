package app.prayer.ui;

/**
 * Marker type for prayer-screen events.
 */
public interface PrayerEvent {

    /**
     * An interstitial shown from the prayer screen has finished; wasShown tells whether it
     * appeared.
     */
    interface InterstitialCompletedEvent extends PrayerEvent {
        boolean wasShown();
    }
}
