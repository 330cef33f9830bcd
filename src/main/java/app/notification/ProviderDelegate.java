package app.notification;

/**
 * What the media session's callback hands the player's callback: a headset or notification button
 * (HeadsetEvent) or a seek (SeekEvent).
 */
public abstract class ProviderDelegate {
}
