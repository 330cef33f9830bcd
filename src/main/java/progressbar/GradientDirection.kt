package progressbar

/**
 * Direction of a progress or background gradient; [value] is the view's color_direction
 * attribute value.
 */
enum class GradientDirection(val value: Int) {
    LEFT_TO_RIGHT(1),
    RIGHT_TO_LEFT(2),
    TOP_TO_BOTTOM(3),
    BOTTOM_TO_END(4)
}
