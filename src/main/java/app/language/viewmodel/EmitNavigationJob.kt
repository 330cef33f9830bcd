package app.language.viewmodel

internal class EmitNavigationJob(
    private val viewModel: LanguageViewModel2,
    private val destination: LanguageDestination
) {

    // Emits the given destination to the event channel
    public final suspend fun run() {
        // Sends on the buffered channel, so the call suspends only when the buffer is full.
        viewModel.events.send(Navigate(destination))
    }
}
