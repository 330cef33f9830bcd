/*
 * Collects the third-stage repository flow into a `HomeStateCollector` created with index 2.
 */
package app.home

suspend fun HomeViewModel.collectStageThree() {
    repository.stageThreeFlow.collect(HomeStateCollector(this, 2))
}
