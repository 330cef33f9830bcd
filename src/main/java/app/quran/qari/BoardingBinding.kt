package app.quran.qari

/**
 * The files that take BoardingBinding from app.quran.qari for the playlist rows (such as
 * SurahPlaylistCombiner and MusicPlayerViewModel) get PlaylistDataUseCase, its playlist-data role.
 */
typealias BoardingBinding = PlaylistDataUseCase
