package app.bookmark.ui;

/**
 * equals is not overridden. Instances compare by identity with INSTANCE.
 */
public final class OpenSettingsEvent extends BookmarkEffect {
    public static final OpenSettingsEvent INSTANCE = new OpenSettingsEvent();
}
