package free.alquran.holyquran;

/**
 * Layout IDs carry type byte 0x0D, so activity_base is 0x7F0D001C, entry 28. Every ID is a plain
 * int. Passing a color or style ID where a layout is expected compiles without error and is only
 * caught at runtime.
 */
public final class R$layout {
    /**
     * Static but not final, so no layout ID here can be a switch case label. Branch on it with if
     * and equals comparisons instead.
     */
    public static int activity_base = 2131558428;
    public static int activity_boarding = 2131558429;
    public static int activity_bookmark_curl = 2131558430;
    public static int activity_bookmark_dialogue = 2131558431;
    public static int activity_counter_activtiy = 2131558432;
    public static int activity_free_trial_work_premium = 2131558433;
    public static int activity_goto_page__alert = 2131558434;
    public static int activity_languages = 2131558435;
    /**
     * activity_languages_old is 2131558436 and activity_main_new_paywall is 2131558438, so
     * 2131558437 is not in this list. The IDs cannot be treated as a dense range or looped over by
     * increment.
     */
    public static int activity_languages_old = 2131558436;
    public static int activity_main_new_paywall = 2131558438;
    public static int activity_new_splash = 2131558439;
    public static int activity_prayer_times_main_contrained = 2131558440;
    public static int activity_splash_disclaimer_screen = 2131558441;
    public static int activity_subscription31_percent_offer = 2131558442;
    public static int activity_subscription_screen = 2131558443;
    public static int admob_native_banner = 2131558448;
    public static int audio_item_with_bookmark = 2131558450;
    public static int audio_item_without_bookmark = 2131558451;
    public static int banner_cross_promo = 2131558455;
    public static int bookmark_layout = 2131558456;
    public static int bottomsheet_battery_optimization = 2131558457;
    public static int bottomsheet_permissions = 2131558458;
    public static int bottomsheet_rating = 2131558459;
    public static int calendar_cell = 2131558462;
    public static int calender_item = 2131558463;
    public static int cell_setting = 2131558464;
    public static int checkbox = 2131558465;
    public static int content_base = 2131558466;
    public static int controls = 2131558467;
    public static int custom_dialog = 2131558468;
    public static int dialog_alert = 2131558484;
    public static int dialog_choose_location = 2131558485;
    public static int dialog_crosspromo = 2131558486;
    public static int dialog_decide_para_page = 2131558487;
    public static int dialog_detailsubs = 2131558488;
    public static int dialog_firsttime_refferalinfo = 2131558489;
    public static int dialog_hijri_adjustment = 2131558490;
    public static int dialog_keyvalue = 2131558491;
    public static int dialog_loading = 2131558492;
    public static int dialog_miniupdate = 2131558493;
    public static int dialog_pauseplay = 2131558494;
    public static int dialog_premium = 2131558495;
    public static int dialog_selectqari = 2131558496;
    public static int dialog_theme = 2131558497;
    public static int dialog_trouble_shoot = 2131558498;
    public static int dialog_warnqarichange = 2131558499;
    public static int dialogfragment_customcalmthd = 2131558500;
    public static int dialogfragment_hijricalendar = 2131558501;
    public static int dialogfragment_howtoinvite = 2131558502;
    public static int dialogfragment_invitefriend = 2131558503;
    public static int dialogfragment_premimdone = 2131558504;
    public static int dialogfragment_widget = 2131558505;
    public static int dot_layout = 2131558507;
    public static int fragment_audioplayer = 2131558510;
    public static int fragment_book_mark = 2131558511;
    public static int fragment_calculationmethod = 2131558512;
    public static int fragment_first = 2131558513;
    public static int fragment_juzz_index = 2131558514;
    public static int fragment_native_ad = 2131558515;
    public static int fragment_promotion = 2131558516;
    public static int fragment_promotion_setting = 2131558517;
    public static int fragment_quran = 2131558518;
    public static int fragment_quran_setting = 2131558519;
    public static int fragment_quran_version = 2131558520;
    public static int fragment_ramadan_calender = 2131558521;
    public static int fragment_ramadan_kareem = 2131558522;
    public static int fragment_select_loc_map = 2131558523;
    public static int fragment_subscription = 2131558524;
    public static int fragment_surah_index = 2131558525;
    public static int fragment_view_pager1 = 2131558526;
    public static int image_slider_layout_item = 2131558528;
    public static int item_boarding = 2131558532;
    public static int item_calc_mthd = 2131558533;
    public static int item_keyvalue = 2131558534;
    public static int item_qari = 2131558535;
    public static int language_dialoge = 2131558537;
    public static int layout_auto_scroll_animation = 2131558538;
    public static int layout_downloading_quranset = 2131558539;
    public static int layout_internet_quranset = 2131558540;
    public static int layout_notif_permission = 2131558542;
    public static int layout_premium_31_offer = 2131558543;
    public static int layout_premium_daily_offer = 2131558544;
    public static int layout_premium_first_offer = 2131558545;
    public static int layout_premium_main_discount = 2131558546;
    public static int layout_premium_new = 2131558547;
    public static int layout_premium_onboarding_discount = 2131558548;
    public static int layout_qari_premium = 2131558549;
    public static int layout_quran_versions = 2131558550;
    public static int layout_reading_options = 2131558551;
    public static int list_row_dialog = 2131558554;
    /**
     * main_top_native_shimmer 2131558560 and native_media_home 2131558608 are 48 apart, another
     * gap. An index into this class cannot be mapped to an ID by offset.
     */
    public static int main_top_native_shimmer = 2131558560;
    public static int native_media_home = 2131558608;
    public static int no_internet_dialog = 2131558612;
    public static int pageviewing_activity2 = 2131558630;
    public static int rate_us_dialogue = 2131558647;
    public static int rating_dialog1 = 2131558648;
    public static int reading_option = 2131558649;
    public static int row_azan = 2131558650;
    public static int row_item_juz = 2131558651;
    public static int row_language = 2131558652;
    public static int row_language_full = 2131558653;
    public static int row_language_full_new = 2131558654;
    public static int settings_sheet = 2131558660;
    public static int surah_playlist = 2131558664;
    public static int vertical_player = 2131558665;
    public static int widget_layout = 2131558666;

    /**
     * Private so the class is never instantiated. A layout ID can change between builds, so keep
     * the name, not the int, anywhere it is saved.
     */
    private R$layout() {
    }
}
