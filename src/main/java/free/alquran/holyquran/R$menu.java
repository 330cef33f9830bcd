package free.alquran.holyquran;

/**
 * popup_menu is 0x7F0F0000, entry 0 and the only menu entry.
 */
public final class R$menu {
    public static int popup_menu = 2131689472;

    private R$menu() {
    }
}
