package app.prayer.settings

/**
 * The prayer screen's location selection repository (PrayerViewModel's
 * locationSelectionRepository); the graph builds it once CityManager and TinyDB exist.
 */
class EmptyViewModel
