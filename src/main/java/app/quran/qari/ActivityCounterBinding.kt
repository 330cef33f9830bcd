package app.quran.qari

/**
 * The files that name ActivityCounterBinding from app.quran.qari (such as PrayerOptionClickListener) get free.alquran.holyquran.databinding.ActivityCounterActivtiyBinding.
 */
typealias ActivityCounterBinding = free.alquran.holyquran.databinding.ActivityCounterActivtiyBinding
