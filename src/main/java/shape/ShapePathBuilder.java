/*
 * Builds a shape outline inside a bounds rectangle from four corner treatments and sizes. A first
 * pass fills one ShapePath per corner and computes two matrices for it: one placing that path at
 * its bounds corner, one placing the straight segment that follows it. A second pass walks the
 * corners clockwise from top-right, joining each corner path to a segment that reaches the next
 * corner, and can store copies of the shadow operations into a listener's state. Segments that
 * overlap a neighbouring corner path go into a separate shadow path unioned in at the end.
 */
package shape;

import drawing.ShapePath;
import app.misc.holder.ExecutorProvider;
import app.util2.AppUtils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {
    /**
     * Filled by each corner's treatment in the first pass; index 0 is top-right, 1 bottom-right, 2
     * bottom-left, 3 top-left.
     */
    public final ShapePath[] edgePaths;
    public final Path shadowPath;
    public final Path boundsPath;
    public final ShapePath cornerPath;
    public final boolean compatShadowEnabled;
    /**
     * Scratch buffers reused for every point mapping, so one builder must not run buildPath on two
     * threads at once.
     */
    public final float[] tempPoints;
    public final float[] endPoints;
    public final Path edgeShadowPath;
    public final Path intersectionPath;
    /**
     * Per corner: translation to the bounds corner plus rotation, used to place edgePaths.
     */
    public final Matrix[] edgeMatrices;
    /**
     * Per corner: translation to the mapped end of that corner's path with the same rotation, used
     * to place the following straight segment.
     */
    public final Matrix[] cornerMatrices;
    public final PointF tempPoint;

    public ShapePathBuilder() {
        super();
        this.edgePaths = new ShapePath[4];
        this.edgeMatrices = new Matrix[4];
        this.cornerMatrices = new Matrix[4];
        this.tempPoint = new PointF();
        this.shadowPath = new Path();
        this.boundsPath = new Path();
        this.cornerPath = new ShapePath();
        this.tempPoints = new float[2];
        this.endPoints = new float[2];
        this.edgeShadowPath = new Path();
        this.intersectionPath = new Path();
        // Final and set only here, so the overlap test in buildPath always runs.
        this.compatShadowEnabled = true;
        for (int index = 0; index < 4; ++index) {
            this.edgePaths[index] = new ShapePath();
            this.edgeMatrices[index] = new Matrix();
            this.cornerMatrices[index] = new Matrix();
        }
    }

    /**
     * Rewrites path with the outline for bounds; interpolation goes to each corner treatment, and
     * a non-null pathListener must hold a MaterialShapeState in value.
     */
    public final void buildPath(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, ExecutorProvider pathListener, Path path) {
        CornerSize cornerSize;
        AppUtils appUtils;
        int index;
        ShapePath shapePath;
        float rotation;
        // Clearing the caller's path and both internal paths first means nothing from an earlier
        // call survives.
        path.rewind();
        this.shadowPath.rewind();
        this.boundsPath.rewind();
        // boundsPath is the plain rectangle, subtracted from segments that overlap a corner path.
        this.boundsPath.addRect(bounds, Path.Direction.CW);
        index = 0;
        while(true) {
            if(index >= 4) {
                break;
            }

            if(index == 1) {
                cornerSize = shapeAppearanceModel.bottomRightCornerSize;
            }
            else if(index == 2) {
                cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            }
            else if(index == 3) {
                cornerSize = shapeAppearanceModel.topLeftCornerSize;
            }
            else {
                cornerSize = shapeAppearanceModel.topRightCornerSize;
            }

            if(index == 1) {
                appUtils = shapeAppearanceModel.bottomRightCorner;
            }
            else if(index == 2) {
                appUtils = shapeAppearanceModel.bottomLeftCorner;
            }
            else if(index == 3) {
                appUtils = shapeAppearanceModel.topLeftCorner;
            }
            else {
                appUtils = shapeAppearanceModel.topRightCorner;
            }

            shapePath = this.edgePaths[index];
            appUtils.getClass();
            // The corner size is resolved against bounds before the treatment fills this corner's
            // path.
            appUtils.onCoordinateChanged(shapePath, interpolation, cornerSize.getSize(bounds));
            // Index 0 gets 90 degrees, 1 gets 180, 2 gets 270 and 3 wraps to 0.
            rotation = (float)(((index + 1) % 4) * 90);
            this.edgeMatrices[index].reset();
            if(index == 1) {
                this.tempPoint.set(bounds.right, bounds.bottom);
            }
            else if(index == 2) {
                this.tempPoint.set(bounds.left, bounds.bottom);
            }
            else if(index == 3) {
                this.tempPoint.set(bounds.left, bounds.top);
            }
            else {
                this.tempPoint.set(bounds.right, bounds.top);
            }

            // setTranslate then preRotate makes local points rotate first and then move to the
            // bounds corner.
            this.edgeMatrices[index].setTranslate(this.tempPoint.x, this.tempPoint.y);
            this.edgeMatrices[index].preRotate(rotation);
            shapePath = this.edgePaths[index];
            this.tempPoints[0] = shapePath.endX;
            this.tempPoints[1] = shapePath.endY;
            // The corner path's end, in bounds space, becomes the origin of the segment frame.
            this.edgeMatrices[index].mapPoints(this.tempPoints);
            this.cornerMatrices[index].reset();
            this.cornerMatrices[index].setTranslate(this.tempPoints[0], this.tempPoints[1]);
            this.cornerMatrices[index].preRotate(rotation);
            ++index;
        }

        int nextIndex;
        for(index = 0; index < 4; index = nextIndex) {
            shapePath = this.edgePaths[index];
            shapePath.getClass();
            this.tempPoints[0] = 0.0f;
            this.tempPoints[1] = shapePath.startY;
            this.edgeMatrices[index].mapPoints(this.tempPoints);
            // Only the first corner starts a new contour; later ones connect with a line, keeping
            // a single outline.
            if(index == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            }
            else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }

            this.edgePaths[index].applyToPath(this.edgeMatrices[index], path);
            if(pathListener != null) {
                shapePath = this.edgePaths[index];
                Matrix matrix = this.edgeMatrices[index];
                MaterialShapeState shapeState = ((MaterialShapeState)pathListener.value);
                BitSet bitSet = shapeState.shadowOperationFlags;
                shapePath.getClass();
                // Bits 0 to 3 track the edgeShadowOperations slots and bits 4 to 7 the
                // cornerShadowOperations slots; each is cleared as its copy is stored.
                bitSet.set(index, false);
                ShadowOperation[] shadowOperationArray = shapeState.edgeShadowOperations;
                float shadowAngle = shapePath.shadowAngle;
                shapePath.updateShadowAngle(shadowAngle);
                // The matrix and operation list are copied because the builder reuses both for the
                // next corner and the next call.
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(((ArrayList)shapePath.shadowOperations));
                shadowOperationArray[index] = new ShadowCopy(operations, matrixCopy);
            }

            nextIndex = index + 1;
            // Wrapping with % 4 makes the top-left corner's segment end at the top-right corner's
            // start.
            int next = nextIndex % 4;
            shapePath = this.edgePaths[index];
            this.tempPoints[0] = shapePath.endX;
            this.tempPoints[1] = shapePath.endY;
            this.edgeMatrices[index].mapPoints(this.tempPoints);
            shapePath = this.edgePaths[next];
            shapePath.getClass();
            this.endPoints[0] = 0.0f;
            this.endPoints[1] = shapePath.startY;
            this.edgeMatrices[next].mapPoints(this.endPoints);
            // Distance from this corner's end to the next corner's start, less 0.001 and never
            // negative; points (100,0) and (100,100) give 99.999.
            float edgeLength = Math.max(((float)Math.hypot(tempPoints[0] - endPoints[0], tempPoints[1] - endPoints[1])) - 0.001f, 0.0f);
            shapePath = this.edgePaths[index];
            this.tempPoints[0] = shapePath.endX;
            this.tempPoints[1] = shapePath.endY;
            this.edgeMatrices[index].mapPoints(this.tempPoints);
            if(index != 1 && index != 3) {
                Math.abs(bounds.centerY() - this.tempPoints[1]);
            }
            else {
                Math.abs(bounds.centerX() - this.tempPoints[0]);
            }

            // cornerPath is shared scratch, reset before each segment is drawn along its local
            // x-axis.
            cornerPath.reset(0.0f, 270.0f, 0.0f);
            (index != 1 ? index != 2 ? index != 3 ? shapeAppearanceModel.rightEdge : shapeAppearanceModel.topEdge : shapeAppearanceModel.leftEdge : shapeAppearanceModel.bottomEdge).getClass();
            cornerPath.lineTo(edgeLength, 0.0f);
            this.edgeShadowPath.reset();
            cornerPath.applyToPath(this.cornerMatrices[index], this.edgeShadowPath);
            // intersectsBounds overwrites edgeShadowPath with the intersection, so its earlier
            // contents are gone after this test.
            if(this.compatShadowEnabled && (this.intersectsBounds(this.edgeShadowPath, index) || this.intersectsBounds(this.edgeShadowPath, next))) {
                this.edgeShadowPath.op(this.edgeShadowPath, this.boundsPath, Path.Op.DIFFERENCE);
                this.tempPoints[0] = 0.0f;
                this.tempPoints[1] = cornerPath.startY;
                this.cornerMatrices[index].mapPoints(this.tempPoints);
                // An overlapping segment starts its own contour in shadowPath instead of extending
                // the main outline.
                this.shadowPath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                cornerPath.applyToPath(this.cornerMatrices[index], this.shadowPath);
            }
            else {
                // A segment clear of both neighbouring corner paths continues the main outline
                // directly.
                cornerPath.applyToPath(this.cornerMatrices[index], path);
            }

            if(pathListener != null) {
                Matrix cornerMatrix = this.cornerMatrices[index];
                MaterialShapeState shapeState = (MaterialShapeState)pathListener.value;
                shapeState.shadowOperationFlags.set(index + 4, false);
                ShadowOperation[] cornerOperations = shapeState.cornerShadowOperations;
                float shadowAngle = cornerPath.shadowAngle;
                cornerPath.updateShadowAngle(shadowAngle);
                Matrix matrixCopy = new Matrix(cornerMatrix);
                ArrayList operations = new ArrayList<>(((ArrayList)cornerPath.shadowOperations));
                cornerOperations[index] = new ShadowCopy(operations, matrixCopy);
            }
        }

        // Both contours are closed; shadowPath is unioned into the outline only when it holds
        // anything.
        path.close();
        this.shadowPath.close();
        if(!this.shadowPath.isEmpty()) {
            path.op(this.shadowPath, Path.Op.UNION);
        }
    }

    /**
     * Returns whether edgePath overlaps the corner path at index; edgePath is replaced by that
     * intersection.
     */
    public final boolean intersectsBounds(Path edgePath, int index) {
        this.intersectionPath.reset();
        this.edgePaths[index].applyToPath(this.edgeMatrices[index], this.intersectionPath);
        RectF rectF = new RectF();
        edgePath.computeBounds(rectF, true);
        this.intersectionPath.computeBounds(rectF, true);
        edgePath.op(this.intersectionPath, Path.Op.INTERSECT);
        edgePath.computeBounds(rectF, true);
        // Empty bounds already mean width or height is at most zero, so false comes back exactly
        // when the intersection bounds are empty.
        if(rectF.isEmpty() && (rectF.width() <= 1.0f || rectF.height() <= 1.0f)) {
            return false;
        }

        return true;
    }
}
