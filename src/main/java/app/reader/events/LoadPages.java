/*
 * Payload-free event shared through INSTANCE; every LoadPages equals every other and all share one
 * constant hash.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class LoadPages extends DatabaseBuilder {
    public static final LoadPages INSTANCE = new LoadPages();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadPages) && true;
    }

    public int hashCode() {
        return 43434463;
    }

    public String toString() {
        return "LoadPages";
    }
}
