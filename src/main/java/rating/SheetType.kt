package rating

/**
 * The rating prompt the rating manager asks a screen to show on its ratingTrigger flow; FIRST_1 is
 * the first prompt, which CounterActivtiy answers with the in-app review flow.
 */
enum class SheetType {
    FIRST_1,
}
