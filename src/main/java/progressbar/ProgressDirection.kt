package progressbar

/**
 * Which way the progress stroke grows; [value] is the view's progressDirection attribute value.
 */
enum class ProgressDirection(val value: Int) {
    TO_RIGHT(1),
    TO_LEFT(2)
}
