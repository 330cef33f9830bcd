package app.hijri

/**
 * The files that import HijriConverter from app.hijri (such as PrayerDisplayHelper) get analytics.tasks.HijriConverter.
 */
typealias HijriConverter = analytics.tasks.HijriConverter
