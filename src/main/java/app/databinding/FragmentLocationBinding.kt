package app.databinding

/**
 * The files that name FragmentLocationBinding from app.databinding (such as ManualCityClickListener) get free.alquran.holyquran.databinding.ChooseLocationDialogBinding.
 */
typealias FragmentLocationBinding = free.alquran.holyquran.databinding.ChooseLocationDialogBinding
