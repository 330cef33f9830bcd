package database

/**
 * The files that import DownloadDaoImpl from database (such as RoomDb_Impl) get app.download.dao.DownloadDaoImpl.
 */
typealias DownloadDaoImpl = app.download.dao.DownloadDaoImpl
