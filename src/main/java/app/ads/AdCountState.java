/*
 * Holds a load count as a value object whose equality and hash depend only on count. The
 * GlyphTable superclass constructor always receives 0, and toString embeds the count in a denial
 * message.
 */
package app.ads;

import app.outline.GlyphTable;

public final class AdCountState extends GlyphTable {
    public final long count;

    public AdCountState(long count) {
        super(0);
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdCountState)) {
            return false;
        }
        // Two instances with the same count are equal even if created separately, for example new
        // AdCountState(3) and another new AdCountState(3).
        return this.count == ((AdCountState) obj).count;
    }

    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    public final String toString() {
        return "Ad request denied: Ad load count enable. count is " + this.count;
    }
}
