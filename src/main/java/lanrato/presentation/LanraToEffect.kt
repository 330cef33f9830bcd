package lanrato.presentation

/**
 * One-off effects the juz list view model sends to CleanLanraToFragment: a message to show, the
 * quarter picker for a juz, leaving the screen.
 */
abstract class LanraToEffect {
    /** Leave the juz list. */
    object NavigateBack : LanraToEffect()

    /** Open the reader at the saved resume page. */
    object OpenQuran : LanraToEffect()
}
