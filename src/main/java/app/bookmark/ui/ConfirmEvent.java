/*
 * A stateless event, reached through its one shared INSTANCE constant.
 */
package app.bookmark.ui;

import app.util3.ActivityUtils;

public final class ConfirmEvent extends ActivityUtils {
    public static final ConfirmEvent INSTANCE = new ConfirmEvent();
}
