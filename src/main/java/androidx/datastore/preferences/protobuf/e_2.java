package androidx.datastore.preferences.protobuf;

import android.util.Log;

/**
 * The shrunk string helper that the data classes' toString calls: a prefix, a number and a suffix
 * joined (as the compiler's StringBuilder chains do).
 */
public final class e_2 {
    private e_2() {
    }

    public static String e(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A debug log line of a prefix and a number under the given tag. */
    public static void x(int value, String prefix, String tag) {
        Log.d(tag, prefix + value);
    }

    /** The data classes' hashCode step: the field's hash added to the running hash, times the factor. */
    public static int B(int value, int hash, int factor) {
        return (Integer.hashCode(value) + hash) * factor;
    }
}
