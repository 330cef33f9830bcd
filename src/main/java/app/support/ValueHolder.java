/*
 * Holds one mutable int, starting at zero, with no synchronization.
 */
package app.support;

public final class ValueHolder {
    public int value;
}
