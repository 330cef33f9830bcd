package app.bookmark.ui;

import app.util3.ActivityUtils;

/**
 * equals is not overridden, so compare by identity with INSTANCE.
 */
public final class ShowDialogEvent extends ActivityUtils {
    public static final ShowDialogEvent INSTANCE = new ShowDialogEvent();
}
