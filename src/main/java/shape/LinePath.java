/*
 * Appends a straight segment to (endX, endY) given in the operation's local frame.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LinePath extends PathOperation {
    public float endX;
    public float endY;

    public LinePath() {
        super();
    }

    @Override  // shape.PathOperation
    public final void applyToPath(Matrix matrix, Path path) {
        matrix.invert(this.inverseMatrix);
        // The path is moved into local space so lineTo takes local coordinates, then mapped back.
        path.transform(this.inverseMatrix);
        path.lineTo(this.endX, this.endY);
        path.transform(matrix);
    }
}
