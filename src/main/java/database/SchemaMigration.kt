package database

/**
 * The files that import SchemaMigration from database (such as RoomDb) get app.download.dao.DatabaseMigration.
 */
typealias SchemaMigration = app.download.dao.DatabaseMigration
