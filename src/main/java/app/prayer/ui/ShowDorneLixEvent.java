/*
 * Record event carrying an item id. Equality and the hash depend only on itemId, and its log text
 * uses the label ShowDorneLixDialogWithItem.
 */
package app.prayer.ui;

public record ShowDorneLixEvent(int itemId) implements UiEvent {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowDorneLixEvent that)) return false;
        return itemId == that.itemId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(itemId);
    }

    @Override
    public String toString() {
        return "ShowDorneLixDialogWithItem(itemId=" + itemId + ")";
    }
}
