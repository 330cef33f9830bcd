package M5

/**
 * The files that import AdUtils from M5 (such as MainNewPaywallActivity) get app.ads.AdUtils.
 */
typealias AdUtils = app.ads.AdUtils
