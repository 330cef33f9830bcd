package pages

/** The reader view model's name for the page list's items. */
typealias PageItem = reading.flows.QuranPageItem
