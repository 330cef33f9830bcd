package audiodb

/**
 * The files that import AudioDaoImpl from audiodb (such as RoomDb_Impl) get roomsetup.AudioDaoImpl.
 */
typealias AudioDaoImpl = roomsetup.AudioDaoImpl
