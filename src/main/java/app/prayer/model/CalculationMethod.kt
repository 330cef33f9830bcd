package app.prayer.model

/**
 * The calculation method as the settings screen knows it; each matches one calc.CalcMethod
 * (MethodSelector maps them).
 */
enum class CalculationMethod {
    MUSLIM_WORLD_LEAGUE,
    EGYPTIAN,
    KARACHI,
    UMM_AL_QURA,
    KUWAIT,
    SINGAPORE,
    NORTH_AMERICA,
    LONDON_CENTRAL_MOSQUE,
    TUNISIAN,
    UAE,
    UOIF,
    FRANCE_15,
    FRANCE_18,
    JAKIM_MALAYSIA,
    BASQUE_COUNTRY,
    ALGERIAN,
    SIHAT_KEMENAG,
    OTHER
}
