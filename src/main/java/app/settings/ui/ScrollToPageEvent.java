/*
 * Value event carrying a page number; two instances with the same page are equal and hash alike,
 * e.g. new ScrollToPageEvent(3) equals another ScrollToPageEvent(3).
 */
package app.settings.ui;

public final class ScrollToPageEvent implements ScriptUpdateTarget {
    public final int page;

    public ScrollToPageEvent(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScrollToPageEvent)) return false;
        ScrollToPageEvent that = (ScrollToPageEvent) other;
        return this.page == that.page;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only page.
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        return "ScrollToPromotionPage(page=" + page + ")";
    }
}
