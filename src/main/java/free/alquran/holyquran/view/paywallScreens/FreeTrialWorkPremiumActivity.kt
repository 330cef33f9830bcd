package free.alquran.holyquran.view.paywallScreens

/**
 * The files that import FreeTrialWorkPremiumActivity from free.alquran.holyquran.view.paywallScreens (such as NavigateOnEventJob) get free.alquran.holyquran.view.paywallScreens.NewProXActivity.
 */
typealias FreeTrialWorkPremiumActivity = free.alquran.holyquran.view.paywallScreens.NewProXActivity
