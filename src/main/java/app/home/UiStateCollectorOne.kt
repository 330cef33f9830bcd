/*
 * Collects the first-stage repository flow into a `HomeStateCollector` created with index 0.
 */
package app.home

suspend fun HomeViewModel.collectStageOne() {
    repository.stageOneFlow.collect(HomeStateCollector(this, 0))
}
