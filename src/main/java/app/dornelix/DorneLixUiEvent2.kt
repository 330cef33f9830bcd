package app.dornelix

/**
 * One-off navigation the prayer-settings view model asks of its screen.
 */
sealed class DorneLixUiEvent2 {
    class BackClicked : DorneLixUiEvent2()

    class DoneClicked : DorneLixUiEvent2()
}
