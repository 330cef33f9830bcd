package free.alquran.holyquran.view

/**
 * The files that name DisclaimerActivity from free.alquran.holyquran.view (such as NetworkChangeReceiver) get free.alquran.holyquran.view.DisclaimerActivityNew.
 */
typealias DisclaimerActivity = free.alquran.holyquran.view.DisclaimerActivityNew
