package app.language.viewmodel

// kind only selects which argument name the null check reports
class LanguageRepositoryHolder(
    val repository: android.support.v4.media.session.q,
    kind: Int,
)
