/*
 * Collects the second-stage repository flow into a `HomeStateCollector` created with index 1.
 */
package app.home

suspend fun HomeViewModel.collectStageTwo() {
    repository.stageTwoFlow.collect(HomeStateCollector(this, 1))
}
