package bin.ghost;

/**
 * Stand-in for the app's native part (libyrf), which can't be had: the start calls z once after
 * loading the library, and here it does nothing.
 */
public final class gho {
    private gho() {
    }

    public static void z(boolean flag) {
    }
}
