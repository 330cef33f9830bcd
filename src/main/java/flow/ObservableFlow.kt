package flow

/**
 * The files that name ObservableFlow from flow (such as BookmarkDao) get kotlinx.coroutines.flow.Flow.
 */
typealias ObservableFlow<T0> = kotlinx.coroutines.flow.Flow<T0>
