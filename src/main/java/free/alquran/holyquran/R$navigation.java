package free.alquran.holyquran;

/**
 * nav_graph is 0x7F110000, entry 0 and the sole navigation entry.
 */
public final class R$navigation {
    public static int nav_graph = 2131820544;

    private R$navigation() {
    }
}
