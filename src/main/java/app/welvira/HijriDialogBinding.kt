package app.welvira

/**
 * The files that name HijriDialogBinding from app.welvira (such as PromotionSettingFragment) get free.alquran.holyquran.databinding.FragmentPromotionSettingBinding.
 */
typealias HijriDialogBinding = free.alquran.holyquran.databinding.FragmentPromotionSettingBinding
