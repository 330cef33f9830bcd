package host

/**
 * The files that name PlayerHost from host (such as AudioPlayerFragment) get free.alquran.holyquran.architecture.presentation.main.BaseActivity.
 */
typealias PlayerHost = free.alquran.holyquran.architecture.presentation.main.BaseActivity
