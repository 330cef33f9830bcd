package activity

/**
 * The files that name ThemedActivity from activity (such as NewProXActivity) get free.alquran.holyquran.view.paywallScreens.Hilt_NewProXActivity.
 */
typealias ThemedActivity = free.alquran.holyquran.view.paywallScreens.Hilt_NewProXActivity
