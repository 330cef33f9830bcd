package base

/**
 * The files that import BaseActivity from base (such as ScreenOnCollector) get free.alquran.holyquran.architecture.presentation.main.BaseActivity.
 */
typealias BaseActivity = free.alquran.holyquran.architecture.presentation.main.BaseActivity
