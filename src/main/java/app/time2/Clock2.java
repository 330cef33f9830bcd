/*
 * Defines a single-method source of the current time in milliseconds, so callers can supply a
 * different clock.
 */
package app.time2;

public interface Clock2 {
    public long currentMillis();
}
