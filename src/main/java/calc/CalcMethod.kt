package calc

/**
 * The prayer time calculation methods offered in settings. Fajr and Isha start when the sun is
 * [fajrAngle] and [ishaAngle] degrees below the horizon; a method with [ishaInterval] above zero
 * puts Isha that many minutes after Maghrib instead. The name is what is stored under
 * "calculationkey".
 */
enum class CalcMethod(val fajrAngle: Double, val ishaAngle: Double, val ishaInterval: Int = 0) {
    MUSLIM_WORLD_LEAGUE(18.0, 17.0),
    EGYPT(19.5, 17.5),
    KARACHI(18.0, 18.0),
    UMMAL_QURA(18.5, 0.0, 90),
    AUQAF(18.0, 17.5),
    SINGAPORE(20.0, 18.0),
    AMERICA(15.0, 15.0),
    LONDON(18.0, 17.0),
    TUNISIAN(18.0, 18.0),
    UAE(18.2, 18.2),
    ISLAMIC(12.0, 12.0),
    FRANCE15(15.0, 15.0),
    FRANCE18(18.0, 18.0),
    JAKIM(20.0, 18.0),
    BASQUE_COUNTRY(18.0, 17.0),
    ALGERIAN(18.0, 17.0),
    SIHAT(20.0, 18.0),
    OTHER(18.0, 17.0)
}
