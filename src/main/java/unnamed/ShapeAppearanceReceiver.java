package unnamed;

/**
 * Implemented by anything that accepts a shape appearance model.
 */
public interface ShapeAppearanceReceiver {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearance);
}
