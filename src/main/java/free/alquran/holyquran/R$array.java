package free.alquran.holyquran;

/**
 * Array IDs carry type byte 0x03, so appLangCode is 0x7F030000 and appLanguages is 0x7F030001.
 */
public final class R$array {
    public static int appLangCode = 2130903040;
    public static int appLanguages = 2130903041;
    public static int appLanguagesold = 2130903042;
    public static int com_google_android_gms_fonts_certs = 2130903043;
    public static int com_google_android_gms_fonts_certs_dev = 2130903044;
    public static int com_google_android_gms_fonts_certs_prod = 2130903045;
    public static int nativeLanguages = 2130903046;
    public static int preloaded_fonts = 2130903047;

    private R$array() {
    }
}
