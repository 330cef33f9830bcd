package app.download

/**
 * The files that import DownloadRepository from app.download (such as SurahInfoLoader) get repository.DownloadRepository.
 */
typealias DownloadRepository = repository.DownloadRepository
