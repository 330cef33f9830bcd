package app.prayer.model

/**
 * The home screen's resume-reading card: when [isAvailable] is false the card shows [iconRes] with
 * [count] beside it instead of the resume group.
 */
data class ResumeReadingInfo(
    val isAvailable: Boolean,
    val iconRes: Int,
    val count: Int
)
