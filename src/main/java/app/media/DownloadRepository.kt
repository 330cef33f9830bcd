package app.media

/**
 * The files that import DownloadRepository from app.media (such as MusicSessionRepository) get repository.DownloadRepository.
 */
typealias DownloadRepository = repository.DownloadRepository
