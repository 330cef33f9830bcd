package sqlite

/**
 * The files that name RawSqlQuery from sqlite (such as BookmarkDao) get androidx.sqlite.db.SupportSQLiteQuery.
 */
typealias RawSqlQuery = androidx.sqlite.db.SupportSQLiteQuery
