/*
 * A ThreadLocal whose per-thread initial value is chosen by a type code fixed at construction.
 * CanvasUtils uses codes 0 to 3 to get a PathMeasure, two scratch Paths and a four-float array.
 * Its path trimming and matrix scaling then reuse these objects on each thread without locking or
 * allocating.
 */
package app.support;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import time.DurationUtils;

public final class ThreadLocalFactory extends ThreadLocal {
    /**
     * Codes 0 to 8 pick an object; any other code yields the Long 0.
     */
    public final int type;

    public ThreadLocalFactory(int type) {
        this.type = type;
    }

    @Override public final Object initialValue() {
        switch(type) {
            case 0:
                return new PathMeasure();

            case 1:
                return new Path();

            case 2:
                return new Path();

            case 3:
                return new float[4];

            case 4:
                // SimpleDateFormat is not thread-safe, so each thread gets its own strict,
                // US-locale formatter set to UTC.
                DateFormat rfc1123 = new SimpleDateFormat(
                        "EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                rfc1123.setLenient(false);
                rfc1123.setTimeZone(DurationUtils.UTC);
                return rfc1123;

            case 5:
                return Boolean.FALSE;

            case 6:
                // REPORT makes bad or unmappable input raise an error instead of being silently
                // replaced. The encoder in case 7 does the same.
                return Charset.forName("UTF8")
                        .newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT);

            case 7:
                return Charset.forName("UTF8")
                        .newEncoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT);

            case 8:
                // Each thread's builder starts out holding a fixed prefix.
                return new StringBuilder("Picasso-");

            default:
                return 0L;
        }
    }
}
