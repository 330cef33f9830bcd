/*
 * Empty class whose int constructor ignores its argument.
 */
package util.range;

public class Placeholder {
    public Placeholder() {
    }

    public Placeholder(int i) {
        this();
    }
}
