/*
 * An immutable value describing a move from one list position to another. Two moves are equal only
 * when both positions match.
 */
package app.bookmark.ui;


public final class ItemMovedEvent {
    public final int fromPos;
    public final int toPos;

    public ItemMovedEvent(int fromPos, int toPos) {
        this.fromPos = fromPos;
        this.toPos = toPos;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemMovedEvent)) return false;
            ItemMovedEvent that = (ItemMovedEvent) other;
            if (fromPos != that.fromPos) return false;
            return toPos == that.toPos;
    }

    public int hashCode() {
        // Order matters: a move from 2 to 5 hashes to 2 * 31 + 5 = 67, while 5 to 2 hashes to 5 *
        // 31 + 2 = 157.
        int H = Integer.hashCode(fromPos) * 31 + Integer.hashCode(toPos);
        return H;
    }

    public String toString() {
        return "ItemMoved(fromPos=" + fromPos + ", toPos=" + toPos + ")";
    }
}
