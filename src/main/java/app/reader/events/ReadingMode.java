package app.reader.events;

import base.ReaderEvent;

/**
 * Single shared instance. It declares no equals, hashCode or toString of its own.
 */
public final class ReadingMode extends ReaderEvent {
    public static final ReadingMode INSTANCE = new ReadingMode();
}
