package free.alquran.holyquran;

/**
 * Raw resource IDs carry type byte 0x13, so anim_downloaded is 0x7F130000.
 * Resources.openRawResource returns the file's bytes as a stream without parsing them. Any format
 * check is up to the code reading the stream.
 */
public final class R$raw {
    public static int anim_downloaded = 2131951616;
    public static int anim_downloading = 2131951617;
    public static int anim_infofree = 2131951618;
    public static int animation = 2131951619;
    public static int autoscroll = 2131951620;
    public static int azan_default = 2131951621;
    public static int azan_full = 2131951622;
    public static int azan_online = 2131951623;
    /**
     * cities_data is 2131951624 and download_quran_dark is 2131951627, a jump of 3. A neighbouring
     * raw ID cannot be computed by adding one.
     */
    public static int cities_data = 2131951624;
    public static int download_quran_dark = 2131951627;
    public static int download_quran_light = 2131951628;
    public static int fajar_azan = 2131951629;
    public static int fajar_azan_short = 2131951630;
    public static int gettingloc = 2131951633;
    public static int heart_emoji = 2131951634;
    public static int juz_quarters = 2131951635;
    public static int keep = 2131951636;
    public static int lalten_anim = 2131951637;
    public static int map_in_night = 2131951638;
    public static int map_standard = 2131951639;
    public static int ob_drk_anim = 2131951640;
    public static int onboard_loading_bar = 2131951641;
    public static int onboarding_alquran = 2131951642;
    public static int pcblip = 2131951643;
    public static int premium_anim = 2131951644;
    public static int progress_data = 2131951645;
    public static int qari_list = 2131951646;
    public static int question_mark_anim = 2131951647;
    public static int ramadan = 2131951648;
    public static int ramadan_mubarak_anim = 2131951649;
    public static int sad_emoji = 2131951650;
    public static int script_download_dark = 2131951651;
    public static int script_download_light = 2131951652;
    public static int silent = 2131951653;
    public static int thumbs_up = 2131951654;
    public static int widget_anim = 2131951655;
    public static int widget_anim_light = 2131951656;

    private R$raw() {
    }
}
