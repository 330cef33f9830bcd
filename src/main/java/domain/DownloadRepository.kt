package domain

/**
 * The files that import DownloadRepository from domain (such as DownloadRepositoryImpl) get repository.DownloadRepository.
 */
typealias DownloadRepository = repository.DownloadRepository
