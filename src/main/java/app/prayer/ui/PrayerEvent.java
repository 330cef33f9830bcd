package app.prayer.ui;

/**
 * Marker type for prayer-screen events.
 */
public interface PrayerEvent {

}
