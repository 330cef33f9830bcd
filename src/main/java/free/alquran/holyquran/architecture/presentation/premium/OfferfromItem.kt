package free.alquran.holyquran.architecture.presentation.premium

/** The two plans of the 31% offer screen, stored by ordinal in the view model's stateObj. */
enum class OfferfromItem {
    MONTHLY,
    YEARLY,
}
