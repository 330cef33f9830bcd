/*
 * Sends an action into the view model's action channel, suspending while the channel cannot take
 * it.
 */
package app.settings

suspend fun DispatchActionCoroutine(
    viewModel: SettingsViewModel,
    action: ScreenAction
) {
    viewModel.actionChannel.send(action)
}
