package app.navigation

/**
 * The files that name PaywallConfig from app.navigation (such as CollectLanguageStateJob) get bindings.LanguagesBinding.
 */
typealias PaywallConfig = bindings.LanguagesBinding
