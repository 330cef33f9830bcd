package stream

/**
 * The files that name ItemStream from stream (such as DownloadDaoImpl) get kotlinx.coroutines.flow.Flow.
 */
typealias ItemStream<T0> = kotlinx.coroutines.flow.Flow<T0>
