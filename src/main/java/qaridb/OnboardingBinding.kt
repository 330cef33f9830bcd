package qaridb

/**
 * The files that name OnboardingBinding from qaridb (such as RoomDb_Impl) get roomsetup.AzanDaoImpl.
 */
typealias OnboardingBinding = roomsetup.AzanDaoImpl
