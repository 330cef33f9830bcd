package databinding

/**
 * The files that import ChooseLocationDialogBinding from databinding (such as CityPickerFragment) get free.alquran.holyquran.databinding.ChooseLocationDialogBinding.
 */
typealias ChooseLocationDialogBinding = free.alquran.holyquran.databinding.ChooseLocationDialogBinding
