package app.support;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

import database.DatabaseBuilder;

public abstract class CanvasUtils {
    /**
     * Per-thread scratch objects that each call overwrites; never keep a reference to one past the
     * call.
     */
    public static final ThreadLocalFactory measureCache = new ThreadLocalFactory(0);
    public static final ThreadLocalFactory path1Cache = new ThreadLocalFactory(1);
    public static final ThreadLocalFactory path2Cache = new ThreadLocalFactory(2);
    public static final ThreadLocalFactory floatCache = new ThreadLocalFactory(3);
    /** sqrt(2)/2, used in {@link #getMatrixScale(Matrix)} */
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2) / 2);

    /**
     * Trims a path.
     *
     * @param start the start of the path, specified as a position between {@code 0} and {@code 1}.
     * @param end   the end of the path, specified as a position between {@code 0} and {@code 1}.
     * @param path  the input path
     * @param offset used for modular arithmetic; a scalar added to {@code start} and {@code end} after multiplying for {@code offset} to be reduced modulo Path length.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) measureCache.get();
        Path trimPath = (Path) path1Cache.get();
        Path auxTrimPath = (Path) path2Cache.get();
        pathMeasure.setPath(path, false);
        float pathLength = pathMeasure.getLength();
        // The path is left untouched when start is 1 and end is 0, when the path is shorter than
        // 1, or when the span covers about the whole length.
        if ((start == 1f && end == 0f)) {
            DatabaseBuilder.finish();
            return;
        }
        if ((pathLength < 1f) || (Math.abs(end - start - 1f) < 0.01)) {
            DatabaseBuilder.finish();
            return;
        }
        float absoluteStart = start * pathLength;
        float absoluteEnd = end * pathLength;
        // The order of start and end does not matter; the smaller one becomes the start.
        float effectiveStart = Math.min(absoluteStart, absoluteEnd);
        float effectiveEnd = Math.max(absoluteStart, absoluteEnd);
        float absoluteOffset = offset * pathLength;
        effectiveStart += absoluteOffset;
        effectiveEnd += absoluteOffset;
        // Wraps only when both ends are past the length; if only the end is, the segment is split
        // below. floorMod also drops fractions.
        if ((effectiveStart >= pathLength) && (effectiveEnd >= pathLength)) {
            effectiveStart = GeometryUtils.floorMod(effectiveStart, pathLength);
            effectiveEnd = GeometryUtils.floorMod(effectiveEnd, pathLength);
        }
        if (effectiveStart < 0f) {
            effectiveStart = GeometryUtils.floorMod(effectiveStart, pathLength);
        }
        if (effectiveEnd < 0f) {
            effectiveEnd = GeometryUtils.floorMod(effectiveEnd, pathLength);
        }
        // trim path using effective start & end position
        if (effectiveStart == effectiveEnd) {
            path.reset();
            DatabaseBuilder.finish();
            return;
        }
        // When start lands after end following the wrap, start moves back one length so the
        // segment crosses the path's end point.
        if (effectiveStart >= effectiveEnd) {
            effectiveStart -= pathLength;
        }
        trimPath.reset();
        pathMeasure.getSegment(effectiveStart, effectiveEnd, trimPath, true);
        // Example: length 100, start 0, end 0.4, offset 0.7 gives 70..110. getSegment clamps this
        // to 70..100, and 0..10 is appended.
        if (effectiveEnd > pathLength) {
            auxTrimPath.reset();
            pathMeasure.getSegment(0f, effectiveEnd % pathLength, auxTrimPath, true);
            trimPath.addPath(auxTrimPath);
        } else if (effectiveStart < 0f) {
            auxTrimPath.reset();
            pathMeasure.getSegment(effectiveStart + pathLength, pathLength, auxTrimPath, true);
            trimPath.addPath(auxTrimPath);
        }
        path.set(trimPath);
        DatabaseBuilder.finish();
    }
    /**
     * Closes the closeable if it is non-null, ignoring any checked
     * {@link Exception}; runtime exceptions are rethrown.
     *
     * @param closeable the closeable to close, may be {@code null}
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
    public static float getMatrixScale(Matrix matrix) {
        float[] points = (float[]) floatCache.get();
        points[0] = 0f;
        points[1] = 0f;
        // Uses a unit vector at 45 degrees; subtracting the mapped origin cancels translation. A
        // uniform scale of 2 maps it to about (1.414, 1.414), length 2.
        points[2] = HALF_SQRT2;
        points[3] = HALF_SQRT2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }
    public static void saveLayerSafely(Canvas canvas, RectF rectF, Paint paint) {
        canvas.saveLayer(rectF, paint);
        DatabaseBuilder.finish();
    }
}
