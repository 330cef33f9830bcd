package qaridb

/**
 * The files that import QariDaoImpl from qaridb (such as RoomDb_Impl) get roomsetup.QariDaoImpl.
 */
typealias QariDaoImpl = roomsetup.QariDaoImpl
