package domain

/**
 * Where the reciter data comes from; the download screens hold it under this type and work with
 * the repository behind it.
 */
interface QariDataSource
