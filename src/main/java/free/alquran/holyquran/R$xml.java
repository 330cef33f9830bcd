package free.alquran.holyquran;

/**
 * XML IDs carry type byte 0x17, so default_config is 0x7F170003.
 */
public final class R$xml {
    public static int default_config = 2132213763;
    public static int provider_paths = 2132213766;
    public static int widget_info = 2132213767;

    private R$xml() {
    }
}
