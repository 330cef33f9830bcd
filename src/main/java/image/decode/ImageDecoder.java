/*
 * Contract to read an image's size from a Uri, decode a Rect at a sample size, report readiness
 * and release.
 */
package image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageDecoder {
    Bitmap decodeRegion(int sampleSize, Rect rect);

    Point getImageSize(Context context, Uri uri) throws Exception;

    boolean isReady();

    void release();
}
