package app.usecase

/**
 * The files that name HandleGoToPageUseCase from app.usecase (such as HomeViewModel) get app.startup.CacheWarmupTask.
 */
typealias HandleGoToPageUseCase = app.startup.CacheWarmupTask
