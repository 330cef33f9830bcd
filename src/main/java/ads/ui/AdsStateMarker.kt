package ads.ui

/**
 * An event the home screen sends to MainViewModel.onEvent.
 */
interface AdsStateMarker
