package locale

/**
 * The files that name LocaleHelper from locale (such as LanguagesActivity) get app.ui.helpers.UiHelper.
 */
typealias LocaleHelper = app.ui.helpers.UiHelper
