package app.reading.diff

/**
 * A tap or toggle on the reading-options sheet, handed to the settings view model.
 */
abstract class UiEvent
