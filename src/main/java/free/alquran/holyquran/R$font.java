package free.alquran.holyquran;

/**
 * roboto_bold is 0x7F090001 and roboto_regular is 0x7F090003, so they are not consecutive.
 */
public final class R$font {
    public static int roboto_bold = 2131296257;
    public static int roboto_regular = 2131296259;

    private R$font() {
    }
}
