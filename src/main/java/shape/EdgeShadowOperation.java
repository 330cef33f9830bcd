/*
 * Draws a linear-gradient shadow band along one straight edge, laying the band out in a local
 * frame where the edge runs along the x-axis and mapping it to the canvas through the caller's
 * matrix, the start point and the edge angle.
 */
package shape;

import shadow.ShadowRenderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class EdgeShadowOperation extends ShadowOperation {
    public final float endY;
    public final float startY;
    public final LinePath edge;

    public EdgeShadowOperation(LinePath edge, float startY, float endY) {
        super();
        this.edge = edge;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowSize, Canvas canvas) {
        float lineEndY = this.edge.endY;
        float endY = this.endY;
        float lineEndX = this.edge.endX;
        float startY = this.startY;
        // Distance from (startY, endY) to the line's end; a start of (0,0) and an end of (3,4)
        // give 5.
        float length = (float)Math.hypot(lineEndY - endY, lineEndX - startY);
        RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix matrix1 = this.renderMatrix;
        matrix1.set(matrix);
        // Pre-concatenation means points are rotated first, then moved to the start point, then
        // mapped by the caller's matrix.
        matrix1.preTranslate(startY, endY);
        matrix1.preRotate(this.getAngle());
        shadowRenderer.getClass();
        rectF.bottom += ((float)shadowSize);
        // Together these place the band from y=-shadowSize to y=0, just above the edge in local
        // space.
        rectF.offset(0.0f, -(((float)shadowSize)));
        int[] colors = ShadowRenderer.edgeColors;
        // The static color array is overwritten on every draw, so it must be filled right before
        // the gradient is built.
        colors[0] = shadowRenderer.shadowStartColor;
        colors[1] = shadowRenderer.shadowMiddleColor;
        colors[2] = shadowRenderer.shadowEndColor;
        Paint paint = shadowRenderer.edgeShadowPaint;
        float left = rectF.left;
        float top = rectF.top;
        float bottom = rectF.bottom;
        float[] positions = ShadowRenderer.edgePositions;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new LinearGradient(left, top, left, bottom, colors, positions, tileMode));

        canvas.save();
        canvas.concat(matrix1);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    /**
     * For an edge from (0,0) to (10,10) this gives atan(1) = 45 degrees; a zero x difference makes
     * the float division infinite and the angle 90 degrees either way.
     */
    public final float getAngle() {
        return (float)Math.toDegrees(Math.atan((this.edge.endY - this.endY) / (this.edge.endX - this.startY)));
    }
}
