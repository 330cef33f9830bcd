package app.billing3

/**
 * Which premium dialog a screen should show when it resumes: None shows nothing, AfterInter is the
 * offer shown once an interstitial ad has been dismissed.
 */
enum class PremiumDialogType {
    None,
    AfterInter
}
