package shape;

/**
 * Implemented by anything that accepts a replacement shape appearance model.
 */
public interface ShapeAppearanceHolder {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
