/*
 * Four sort-option events built from the same class with no fields, so code can tell them apart
 * only by which shared instance it holds.
 */
package app.bookmark.ui;

import app.util3.ActivityUtils;

public final class BookmarkSortEvent extends ActivityUtils {
    public static final BookmarkSortEvent optionFirst = new BookmarkSortEvent();
    public static final BookmarkSortEvent optionSecond = new BookmarkSortEvent();
    public static final BookmarkSortEvent optionThird = new BookmarkSortEvent();
    public static final BookmarkSortEvent optionFourth = new BookmarkSortEvent();

    public BookmarkSortEvent() {
    }
}
