package bindings

/**
 * The files that name IndexedLayoutBinding from bindings (such as LanguagesActivityOld) get free.alquran.holyquran.databinding.ActivityLanguagesOldBinding.
 */
typealias IndexedLayoutBinding = free.alquran.holyquran.databinding.ActivityLanguagesOldBinding
