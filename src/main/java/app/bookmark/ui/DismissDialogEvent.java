/*
 * A stateless event, reached through its one shared INSTANCE constant.
 */
package app.bookmark.ui;

import app.util3.ActivityUtils;

public final class DismissDialogEvent extends ActivityUtils {
    public static final DismissDialogEvent INSTANCE = new DismissDialogEvent();
}
