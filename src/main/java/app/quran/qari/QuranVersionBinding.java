/*
 * Collects the twelve parts of a shape (four corner treatments, four corner sizes and four edges)
 * in Object fields that callers can replace one by one. buildModel then copies them into a fresh
 * ShapeAppearanceModel. The no-argument constructor fills every part with a default, while the int
 * constructor leaves all twelve null. Because the fields are Object, a value of the wrong type is
 * caught only in buildModel, where its cast throws ClassCastException.
 */
package app.quran.qari;

import app.shape.AlternateCornerTreatment;
import shape.CornerSize;
import app.shape.CornerSizeBase;
import app.shape.DefaultCornerTreatment;
import shape.ShapeAppearanceModel;
import shape.ViewBuilder;
import app.util2.AppUtils;

public final class QuranVersionBinding {
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomRightSize;
    public Object bottomLeftSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    /**
     * Defaults: a DefaultCornerTreatment on each corner, CornerSize(0.0f) for each corner size and
     * ViewBuilder(0) for each edge.
     */
    public QuranVersionBinding() {
        this.topLeftCorner = new DefaultCornerTreatment();
        this.topRightCorner = new DefaultCornerTreatment();
        this.bottomRightCorner = new DefaultCornerTreatment();
        this.bottomLeftCorner = new DefaultCornerTreatment();
        this.topLeftSize = new CornerSize(0.0f);
        this.topRightSize = new CornerSize(0.0f);
        this.bottomRightSize = new CornerSize(0.0f);
        this.bottomLeftSize = new CornerSize(0.0f);
        this.topEdge = new ViewBuilder(0);
        this.rightEdge = new ViewBuilder(0);
        this.bottomEdge = new ViewBuilder(0);
        this.leftEdge = new ViewBuilder(0);
    }

    public static void resetTreatment(AppUtils treatment) {
        // Only inspects the treatment's type; nothing is kept or returned.
        if (treatment instanceof DefaultCornerTreatment) {
            ((DefaultCornerTreatment) treatment).getClass();
            return;
        }
        if (treatment instanceof AlternateCornerTreatment) {
            ((AlternateCornerTreatment) treatment).getClass();
        }
    }

    public ShapeAppearanceModel buildModel() {
        // Each of the twelve parts this new model is given is overwritten below, so the result
        // reflects only this object's current fields.
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
        shapeAppearanceModel.topLeftCorner = (AppUtils) this.topLeftCorner;
        shapeAppearanceModel.topRightCorner = (AppUtils) this.topRightCorner;
        shapeAppearanceModel.bottomRightCorner = (AppUtils) this.bottomRightCorner;
        shapeAppearanceModel.bottomLeftCorner = (AppUtils) this.bottomLeftCorner;
        // The CornerSize defaults are stored through CornerSizeBase casts, so these lines succeed
        // only while the stored objects are CornerSizeBase instances.
        shapeAppearanceModel.topLeftSize = (CornerSizeBase) this.topLeftSize;
        shapeAppearanceModel.topRightSize = (CornerSizeBase) this.topRightSize;
        shapeAppearanceModel.bottomRightSize = (CornerSizeBase) this.bottomRightSize;
        shapeAppearanceModel.bottomLeftSize = (CornerSizeBase) this.bottomLeftSize;
        shapeAppearanceModel.topEdge = (ViewBuilder) this.topEdge;
        shapeAppearanceModel.rightEdge = (ViewBuilder) this.rightEdge;
        shapeAppearanceModel.bottomEdge = (ViewBuilder) this.bottomEdge;
        shapeAppearanceModel.leftEdge = (ViewBuilder) this.leftEdge;
        return shapeAppearanceModel;
    }

    /**
     * Sets nothing, so all twelve fields stay null until assigned; buildModel would copy those
     * nulls through, since casting null succeeds.
     */
    public QuranVersionBinding(int variant) {
    }
}
