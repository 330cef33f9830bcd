package app.settings

/**
 * The injector PromotionSettingFragment casts its generated component to; the component implements it.
 */
interface PromotionSettingFragmentInjector
