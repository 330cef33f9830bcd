/*
 * A bookmark effect carrying a list position, compared and hashed by that position alone.
 */
package app.bookmark.ui;

import androidx.datastore.preferences.protobuf.e_2;

public final class PlayButtonClicked extends BookmarkEffect {
    public final int position;

    public PlayButtonClicked(int position) {
        this.position = position;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayButtonClicked)) return false;
            PlayButtonClicked that = (PlayButtonClicked) other;
            return position == that.position;
    }

    public int hashCode() {
       // Integer.hashCode returns the int itself, so position 4 hashes to 4.
       return Integer.hashCode(position);
    }

    public String toString() {
        return e_2.e(position, "PlayButtonClicked(pos=", ")");
    }
}
