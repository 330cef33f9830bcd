package componentowner

/**
 * The files that import GeneratedComponentOwner from componentowner (such as VelroZoFragment) get dagger.hilt.internal.GeneratedComponentManager.
 */
typealias GeneratedComponentOwner<T> = dagger.hilt.internal.GeneratedComponentManager<T>
