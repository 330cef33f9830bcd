package free.alquran.holyquran;

/**
 * Dimension IDs carry type byte 0x07; resolve them through Resources to get a size.
 */
public final class R$dimen {
    public static int default_background_stroke_width = 2131166040;
    public static int default_stroke_width = 2131166041;
    public static int margin5 = 2131166493;

    private R$dimen() {
    }
}
