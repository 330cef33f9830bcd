package free.alquran.holyquran;

/**
 * Color resource IDs, each 0x7F06 followed by a 16-bit entry. For example, active at 2131099675 is
 * 0x7F06001B, entry 27. Each int is an ID to resolve through Resources, never a color value.
 * transparent at 2131100659 is 0x7F0603F3, and used as ARGB its top byte 0x7F would land in the
 * alpha channel and paint a half-opaque color.
 */
public final class R$color {
    /**
     * Fields are static but not final, so they are not compile-time constants and cannot be switch
     * case labels. A reassignment here would be seen by every reader in the process.
     */
    public static int active = 2131099675;
    public static int ad_bg = 2131099677;
    public static int ad_iconbg = 2131099678;
    public static int ad_txt_icon = 2131099680;
    public static int adiconback = 2131099681;
    public static int app_version_sub = 2131099685;
    public static int bgSurface = 2131099690;
    public static int bgUnSelectedColor = 2131099691;
    public static int bg_color_blue = 2131099692;
    public static int bkm_cutter = 2131099693;
    public static int black = 2131099694;
    public static int black12 = 2131099695;
    public static int blacktogrey = 2131099698;
    public static int blacktowhite = 2131099699;
    public static int blue_color = 2131099702;
    public static int btstgray = 2131099713;
    public static int calendar_dialog_bg = 2131099716;
    public static int calendar_view = 2131099717;
    public static int calender_item_bg = 2131099718;
    public static int celldim = 2131099727;
    public static int cellstroke = 2131099728;
    public static int circlebg = 2131099729;
    public static int colorAccent = 2131099730;
    public static int colorPrimary = 2131099731;
    public static int colorPrimaryDark = 2131099732;
    public static int colorTitle = 2131099733;
    public static int color_bg_lang = 2131099734;
    public static int color_bg_unselected_lang = 2131099735;
    public static int color_lang_stroke = 2131099736;
    public static int color_lang_unselected_stroke = 2131099737;
    public static int controlbg = 2131099749;
    public static int cool_blacl = 2131099750;
    public static int cool_blacl_towhite = 2131099751;
    public static int cross_promo_bg = 2131099752;
    public static int darkReaderBg = 2131099753;
    public static int desert = 2131099756;
    public static int desert_to_white = 2131099757;
    public static int dialog_bg = 2131099796;
    public static int dialogbg = 2131099797;
    public static int divider = 2131099802;
    public static int dividerdlg = 2131099803;
    public static int dlgtitlecolor = 2131099804;
    public static int downloading_bg = 2131099805;
    public static int downloading_text = 2131099806;
    public static int dropdowntint_green = 2131099807;
    public static int enjoy_premium_text = 2131099808;
    public static int followsteps = 2131099811;
    public static int font_stroke_clr = 2131099812;
    public static int free_trial_stroke = 2131099815;
    public static int georgian_date = 2131099816;
    public static int golden = 2131099817;
    public static int gradient_end_color = 2131099818;
    public static int gradient_start_color = 2131099819;
    public static int gray29 = 2131099820;
    public static int gray31_to_white = 2131099821;
    public static int gray51_to_white = 2131099822;
    public static int gray_bkmbook = 2131099823;
    public static int gray_darker = 2131099824;
    public static int gray_selected = 2131099825;
    public static int grayeetogray51 = 2131099826;
    public static int grayeetogray63 = 2131099827;
    public static int grayef_to_gray2c = 2131099828;
    public static int grayf125_to_transparent = 2131099829;
    public static int grayf3to4e = 2131099830;
    public static int grayf6tograyhome = 2131099831;
    public static int graytowhite = 2131099832;
    /**
     * green, green_ and green_alpha85 are three separate entries at 2131099833, 2131099834 and
     * 2131099835. The trailing underscore makes green_ its own name, not an alias.
     */
    public static int green = 2131099833;
    public static int green_ = 2131099834;
    public static int green_alpha85 = 2131099835;
    public static int green_clr = 2131099837;
    public static int green_clrr = 2131099838;
    public static int green_hti = 2131099839;
    public static int green_to_white = 2131099841;
    public static int grey = 2131099842;
    public static int grey_coco = 2131099843;
    public static int greyish_brown = 2131099844;
    public static int greyish_browntowhite = 2131099845;
    public static int header_gr1 = 2131099846;
    public static int header_gr2 = 2131099847;
    public static int hiw_top = 2131099850;
    public static int howtoinvite__mid = 2131099851;
    public static int howtoinvite_end = 2131099852;
    public static int howtoinvite_start = 2131099853;
    public static int howtoinvite_status = 2131099854;
    public static int hti_sub = 2131099855;
    public static int icTintColorDN = 2131099856;
    public static int initedlg_progress_bg = 2131099857;
    public static int invitedlg_back = 2131099858;
    public static int invitedlg_grbottom = 2131099859;
    public static int invitedlg_grtop = 2131099860;
    public static int invitedlg_title = 2131099861;
    public static int iphone_bg = 2131099862;
    public static int itemUnSelectedColor = 2131099863;
    public static int itemUnSelectedStrokeColor = 2131099864;
    public static int item_selected = 2131099865;
    public static int iv_close = 2131099866;
    public static int keyValeSelector = 2131099867;
    public static int lang_gray = 2131099870;
    public static int lang_selected_bg = 2131099871;
    public static int lang_selected_text = 2131099872;
    public static int lang_status_bar_color = 2131099873;
    public static int lbgrayinltdk = 2131099874;
    public static int lightgreen = 2131099875;
    public static int line_clr = 2131099876;
    public static int loc_bg_clr = 2131099877;
    public static int loc_txt_clr = 2131099878;
    public static int location_bg = 2131099879;
    public static int location_heading = 2131099880;
    public static int lt_bluishGray = 2131099881;
    /**
     * IDs are not contiguous: lt_bluishGray is 2131099881 and main_date is 2131100317, 436 apart.
     * Never derive one ID from a neighbour by arithmetic.
     */
    public static int main_date = 2131100317;
    public static int medium_green = 2131100482;
    public static int methodcelltext = 2131100483;
    public static int mid_prayer_bg = 2131100484;
    public static int mycolor = 2131100540;
    public static int native_exit_bg = 2131100541;
    public static int native_subtext = 2131100543;
    public static int nativebg = 2131100544;
    public static int new_green_color = 2131100545;
    public static int new_pre_bg = 2131100546;
    public static int new_text_color = 2131100547;
    public static int onboarding_bg = 2131100555;
    public static int onboarding_status_bar = 2131100556;
    public static int onboarding_text_color = 2131100557;
    public static int orange_color_gradient_end = 2131100558;
    public static int orange_color_gradient_start = 2131100559;
    public static int orangishColor = 2131100560;
    public static int permission_bg = 2131100561;
    public static int plan = 2131100562;
    public static int plan_price_clr = 2131100563;
    public static int plan_price_dis_clr = 2131100564;
    public static int plan_txt_clr = 2131100565;
    public static int player_buttons_tint = 2131100566;
    public static int player_download_stroke = 2131100567;
    public static int player_download_text = 2131100568;
    public static int player_mid_progressbg = 2131100569;
    public static int playertimer = 2131100570;
    public static int prayerMaskTint = 2131100571;
    public static int prayer_accentwtogray = 2131100572;
    public static int prayer_times_setting = 2131100573;
    public static int premium_bg = 2131100575;
    public static int premium_chkd_radio = 2131100576;
    public static int premium_status = 2131100577;
    public static int premium_tv_heading = 2131100578;
    public static int premium_unchkd_radio = 2131100579;
    public static int premium_white_text = 2131100580;
    public static int price_bg_view = 2131100581;
    public static int pro_solid = 2131100590;
    public static int progress_bottom_bg = 2131100591;
    public static int progress_bottom_tint = 2131100592;
    public static int progress_sc = 2131100593;
    public static int qari_sub = 2131100594;
    public static int quran_reading_options_bg = 2131100595;
    public static int ramazan_calender_times = 2131100596;
    public static int ramzan_calender_bg = 2131100597;
    public static int ramzan_calender_cv_bg = 2131100598;
    public static int ramzan_calender_separator_bg = 2131100599;
    public static int rating_sad_bg = 2131100600;
    public static int reader_acivity_back = 2131100601;
    public static int reciter_unlock_text_color = 2131100602;
    public static int sad_txt = 2131100605;
    public static int screenbg = 2131100606;
    public static int script_sub = 2131100607;
    public static int searchHint = 2131100608;
    public static int selected_color_cv_bg = 2131100613;
    public static int selected_price = 2131100614;
    public static int setting_gr = 2131100615;
    public static int setting_script_bg = 2131100616;
    public static int settingsButtonGrey = 2131100617;
    public static int settingsSubText = 2131100618;
    public static int settings_listtext = 2131100619;
    public static int shady_grey = 2131100620;
    public static int shady_greytowhite = 2131100621;
    public static int shimmerColor = 2131100622;
    public static int snamecolor = 2131100623;
    public static int splash_back = 2131100631;
    public static int stroke_gray = 2131100632;
    public static int subHeading = 2131100633;
    public static int sub_head_txt = 2131100635;
    public static int sub_text_cancel = 2131100636;
    public static int sub_text_primary = 2131100637;
    public static int sub_text_secondary = 2131100638;
    public static int subs_seprtr = 2131100639;
    public static int surah_icon = 2131100640;
    public static int switch_color = 2131100641;
    public static int switch_track_selector = 2131100648;
    /**
     * textColor is 2131100649 and textColorDN is 2131100651, so even names that sort next to each
     * other can skip a value.
     */
    public static int textColor = 2131100649;
    public static int textColorDN = 2131100651;
    public static int textUnSelectedColor = 2131100653;
    public static int timeColor = 2131100654;
    public static int timerbg = 2131100655;
    public static int trackColor = 2131100658;
    public static int transparent = 2131100659;
    public static int transparent_grey = 2131100660;
    public static int txt_blue = 2131100661;
    public static int un_selected_price = 2131100662;
    public static int view_bg = 2131100663;
    public static int vlgreentograydlg = 2131100664;
    /**
     * white and whiteColorDN have different IDs, so resolving one never yields the other's
     * resource.
     */
    public static int white = 2131100665;
    public static int whiteColorDN = 2131100666;
    public static int white_to_gray31 = 2131100667;
    public static int whitetoblack = 2131100668;
    public static int whitetoblack12 = 2131100669;
    public static int whitetogray21 = 2131100670;
    public static int whitetogray29 = 2131100671;
    public static int widgetstatus = 2131100672;
    public static int widgettoblack = 2131100673;

    /**
     * Private so the class is never instantiated; it only holds static IDs. Resource IDs can
     * change when resources are added or removed. Persist a resource name rather than one of these
     * ints.
     */
    private R$color() {
    }
}
