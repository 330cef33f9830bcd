package free.alquran.holyquran;

/**
 * All IDs here share type byte 0x01; fade_in is 0x7F01002D.
 */
public final class R$anim {
    public static int fade_in = 2130772013;
    public static int slide_in_right = 2130772034;
    public static int slide_in_snack_bar = 2130772035;
    public static int slide_out_right = 2130772036;
    public static int slide_out_snack_bar = 2130772037;

    private R$anim() {
    }
}
