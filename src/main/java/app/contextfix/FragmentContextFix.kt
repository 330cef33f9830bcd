package app.contextfix

/**
 * The files that name FragmentContextFix from app.contextfix (such as PromotionSettingFragment) get app.util2.AppUtils.
 */
typealias FragmentContextFix = app.util2.AppUtils
