/*
 * Reader event carrying a page index; two events are equal exactly when pageIndex matches, and
 * Integer.hashCode makes the hash the index itself.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class PageChanged extends DatabaseBuilder {
    public final int pageIndex;

    public PageChanged(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PageChanged) && this.pageIndex == ((PageChanged) obj).pageIndex;
    }

    public int hashCode() {
        return Integer.hashCode(this.pageIndex);
    }

    public String toString() {
        // The index is printed as pos, not pageIndex.
        return "PageChanged(pos=" + this.pageIndex + ")";
    }
}
