package ayatdb

/**
 * The files that import AyatDaoImpl from ayatdb (such as RoomDb_Impl) get roomsetup.AyatDaoImpl.
 */
typealias AyatDaoImpl = roomsetup.AyatDaoImpl
