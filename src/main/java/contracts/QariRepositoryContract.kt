package contracts

/**
 * The files that name QariRepositoryContract from contracts (such as QariRepository) get domain.QariDataSource.
 */
typealias QariRepositoryContract = domain.QariDataSource
