package historydb

/**
 * The files that import HistoryDaoImpl from historydb (such as RoomDb_Impl) get roomsetup.HistoryDaoImpl.
 */
typealias HistoryDaoImpl = roomsetup.HistoryDaoImpl
