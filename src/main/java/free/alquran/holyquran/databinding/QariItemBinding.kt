package free.alquran.holyquran.databinding

/**
 * The files that name QariItemBinding from free.alquran.holyquran.databinding (such as QariItemViewHolder) get free.alquran.holyquran.databinding.ItemQariBinding.
 */
typealias QariItemBinding = free.alquran.holyquran.databinding.ItemQariBinding
