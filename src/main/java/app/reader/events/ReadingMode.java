/*
 * Field-free singleton event that keeps the inherited equals and hashCode.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class ReadingMode extends DatabaseBuilder {
    public static final ReadingMode INSTANCE = new ReadingMode();
}
