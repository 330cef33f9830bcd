package shape;

import android.graphics.Matrix;
import android.graphics.Path;

/** One step of a shape's path, added to a {@link Path} in the step's own local space. */
public abstract class PathOperation {
    protected final Matrix inverseMatrix = new Matrix();

    public abstract void applyToPath(Matrix matrix, Path path);
}
