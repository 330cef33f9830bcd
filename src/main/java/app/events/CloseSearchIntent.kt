package app.events

/**
 * Close the search and go back (SurahViewModel's VelroZoIntent.NavigateBack).
 */
typealias CloseSearchIntent = VelroZoIntent.NavigateBack
