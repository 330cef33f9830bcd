/*
 * A stateless event, reached through its one shared INSTANCE constant.
 */
package app.bookmark.ui;

import app.util3.ActivityUtils;

public final class HideDialogEvent extends ActivityUtils {
    public static final HideDialogEvent INSTANCE = new HideDialogEvent();
}
