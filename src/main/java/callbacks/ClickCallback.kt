package callbacks

/**
 * The files that name ClickCallback from callbacks (such as LanguagesActivity) get app.language.viewmodel.ConfirmLanguageClickListener.
 */
typealias ClickCallback = app.language.viewmodel.ConfirmLanguageClickListener
