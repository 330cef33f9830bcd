/*
 * Sends one event into the view model's channel, suspending while its buffer is full.
 */
package app.boarding

class EmitBoardingEvent(private val viewModel: BoardingViewModel, private val event: PremiumPlanObserver) {

    suspend fun emit() {
        viewModel.eventChannel.send(event)
    }
}
