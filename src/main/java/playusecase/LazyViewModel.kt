package playusecase

/**
 * The files that name LazyViewModel from playusecase (such as MusicPlayerViewModel) get shared.PlayAtMusicUseCase.
 */
typealias LazyViewModel = shared.PlayAtMusicUseCase
