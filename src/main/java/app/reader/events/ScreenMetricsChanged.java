/*
 * Reader event carrying the screen size in pixels; equality needs both width and height to match,
 * and the hash mixes the two with a multiplier of 31 so their order matters.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class ScreenMetricsChanged extends DatabaseBuilder {
    public final int heightPx;
    public final int widthPx;

    /**
     * Arguments come width first, then height, though the fields are declared height first.
     */
    public ScreenMetricsChanged(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenMetricsChanged)) {
            return false;
        }
        ScreenMetricsChanged screenMetricsChanged = (ScreenMetricsChanged) obj;
        return this.widthPx == screenMetricsChanged.widthPx && this.heightPx == screenMetricsChanged.heightPx;
    }

    public int hashCode() {
        // Example: width 1080, height 1920 gives 1920 + 1080 × 31 = 35400, while swapping them
        // gives 1080 + 1920 × 31 = 60600.
        return Integer.hashCode(this.heightPx) + Integer.hashCode(this.widthPx) * 31;
    }

    public String toString() {
        return "ScreenMetricsChanged(widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ")";
    }
}
