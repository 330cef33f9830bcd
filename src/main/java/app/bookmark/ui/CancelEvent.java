/*
 * A stateless event, reached through its one shared INSTANCE constant.
 */
package app.bookmark.ui;

import app.util3.ActivityUtils;

public final class CancelEvent extends ActivityUtils {
    public static final CancelEvent INSTANCE = new CancelEvent();
}
