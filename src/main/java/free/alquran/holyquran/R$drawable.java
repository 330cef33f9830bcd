package free.alquran.holyquran;

/**
 * Holds the resource ids for this package's drawables, one static int per drawable name. An id
 * packs three parts: the top byte 0x7f marks the app's own package, the next byte 0x08 is the
 * drawable type, and the low 16 bits are the entry index. For example, 0x7f080143 is entry 0x0143
 * of type 0x08. The fields are not final, so code that reads them looks up the current value
 * rather than having a constant baked in. Nothing in this class ever writes to them, and callers
 * should treat them as read-only.
 */
public final class R$drawable {
    /**
     * Ids run in name order, but the sequence has gaps (0x7f080146 to 0x7f08014d is contiguous,
     * while 0x7f08014f to 0x7f080152 is skipped). Never derive one id from another by adding an
     * offset. Look each one up by its field name.
     */
    public static int abdul_basit_abdus_samad = 0x7f080143;
    /**
     * Each name with an "_hd" suffix sits directly after its base name and has the next id, as in
     * 0x7f080143 and 0x7f080144. That adjacency comes only from the name ordering. Code that needs
     * the paired drawable should name the "_hd" field rather than add one to the base id.
     */
    public static int abdul_basit_abdus_samad_hd = 0x7f080144;
    public static int abdul_rahman_al_sudais = 0x7f080145;
    public static int abdul_rahman_al_sudais_hd = 0x7f080146;
    public static int abdullah_aljuhany = 0x7f080147;
    public static int abdullah_aljuhany_hd = 0x7f080148;
    public static int abdulmohsen_al_qasim = 0x7f080149;
    public static int abdulmohsen_al_qasim_hd = 0x7f08014a;
    public static int abdur_rahman_al_ossi = 0x7f08014b;
    public static int abdur_rahman_al_ossi_hd = 0x7f08014c;
    public static int ad_bg = 0x7f08014d;
    public static int ad_bg_dark = 0x7f08014e;
    /**
     * The id jumps from 0x7f08014e to 0x7f080153 here, so the values are not dense even among
     * neighbouring names.
     */
    public static int ads_free = 0x7f080153;
    public static int ahmad_bin_ali_al_ajmy = 0x7f080155;
    public static int ahmad_bin_ali_al_ajmy_hd = 0x7f080156;
    public static int ali_abdur_rahman_al_huthaify = 0x7f080157;
    public static int ali_abdur_rahman_al_huthaify_hd = 0x7f080158;
    public static int anim_place_holder = 0x7f080159;
    public static int app_shap = 0x7f08015a;
    public static int appshapicon = 0x7f08015b;
    public static int arrowforward45 = 0x7f08015c;
    public static int asr_icon = 0x7f08015d;
    public static int auto_scroll_iv = 0x7f08015e;
    public static int auto_start_icon = 0x7f08015f;
    public static int baseline_info_24 = 0x7f080163;
    public static int bg_ad_yellow = 0x7f080164;
    public static int bg_btn_player = 0x7f080166;
    public static int bg_circle = 0x7f080167;
    public static int bg_gradient = 0x7f080168;
    public static int bg_gradient_black = 0x7f080169;
    public static int bg_gradient_dark = 0x7f08016a;
    public static int bg_gradient_green_filled = 0x7f08016b;
    public static int bg_gradient_green_premium = 0x7f08016c;
    public static int bg_gradient_green_premium_gradient = 0x7f08016d;
    public static int bg_gradient_green_premium_new = 0x7f08016e;
    public static int bg_gradient_orange = 0x7f08016f;
    public static int bg_lang_selected = 0x7f080170;
    public static int bg_lang_unselected = 0x7f080171;
    public static int bg_outline_gray = 0x7f080172;
    public static int bg_outline_green = 0x7f080173;
    public static int bg_outline_yellow = 0x7f080174;
    public static int bg_popular_tag = 0x7f080175;
    public static int bg_premium_rounded = 0x7f080176;
    public static int bg_quran_indopak = 0x7f080177;
    public static int bg_quran_uthmani = 0x7f080178;
    public static int bg_rating = 0x7f080179;
    public static int bg_rounded_unselected = 0x7f08017a;
    public static int bg_script_gradient = 0x7f08017b;
    public static int bottomsheet_bg = 0x7f08017c;
    public static int btn_shape = 0x7f080187;
    public static int bullet = 0x7f080189;
    public static int checkbox_selector_alert = 0x7f08018a;
    public static int checkbox_selector_counter = 0x7f08018b;
    public static int checkbox_selector_lang = 0x7f08018c;
    public static int checkbox_selector_pryrstng = 0x7f08018d;
    public static int checked_radio_button_premium = 0x7f08018e;
    public static int circle_background = 0x7f08018f;
    public static int circle_grey = 0x7f080190;
    public static int claim_bg = 0x7f080191;
    public static int clock_new = 0x7f080192;
    public static int close_icon = 0x7f080193;
    public static int close_new = 0x7f080194;
    public static int close_prem = 0x7f080195;
    public static int confirm_bg = 0x7f0801a9;
    public static int cross_bg_dark = 0x7f0801aa;
    public static int cross_bg_light = 0x7f0801ab;
    public static int current_loc_icon = 0x7f0801ac;
    public static int cursor = 0x7f0801ad;
    public static int custom_marker_icon = 0x7f0801ae;
    public static int d_adback_rounded = 0x7f0801b0;
    public static int d_adback_yellow = 0x7f0801b1;
    public static int d_bd_loc_txt = 0x7f0801b2;
    public static int d_bg_fill_si = 0x7f0801b3;
    public static int d_bg_hm_btn = 0x7f0801b4;
    public static int d_bg_ot_si = 0x7f0801b5;
    public static int d_bk_hiw_top = 0x7f0801b6;
    public static int d_fab_txt_bg = 0x7f0801b7;
    public static int d_gettinglocbg = 0x7f0801b8;
    public static int d_green_bgbtn = 0x7f0801b9;
    public static int d_green_bgbtnwot = 0x7f0801ba;
    public static int d_lang_selected_green = 0x7f0801bb;
    public static int d_oval_white = 0x7f0801bc;
    public static int d_player_mid_outlined = 0x7f0801bd;
    public static int d_plr_dlndbg = 0x7f0801be;
    public static int d_round_vltgreen = 0x7f0801bf;
    public static int d_yellow_btbg = 0x7f0801c0;
    public static int d_yellow_outline = 0x7f0801c1;
    public static int dialog_bg = 0x7f0801c7;
    public static int dialog_bg1 = 0x7f0801c8;
    public static int dialog_bg_main = 0x7f0801c9;
    public static int dialog_top_bg = 0x7f0801ca;
    public static int discord = 0x7f0801cb;
    public static int discount_banner = 0x7f0801cc;
    public static int dot_background = 0x7f0801cd;
    public static int downloading_internet_bg = 0x7f0801ce;
    public static int drop_down = 0x7f0801cf;
    public static int end_line = 0x7f0801d1;
    public static int fajar_icon = 0x7f0801d2;
    public static int free_trial_a_bg = 0x7f0801d3;
    public static int free_trial_b_bg = 0x7f0801d4;
    public static int free_trial_round_bg = 0x7f0801d5;
    public static int gr_howtoinvite = 0x7f0801d8;
    public static int gr_settingstop = 0x7f0801d9;
    public static int gr_trantowhite = 0x7f0801da;
    public static int green_gradient_bg = 0x7f0801db;
    public static int green_stroke_bg = 0x7f0801dc;
    public static int grey_round_bg = 0x7f0801dd;
    public static int grey_stroke_bg = 0x7f0801de;
    public static int group_7049 = 0x7f0801df;
    public static int group_forward = 0x7f0801e0;
    public static int group_previous = 0x7f0801e1;
    public static int help_bullet = 0x7f0801e2;
    public static int helppro_bk = 0x7f0801e3;
    public static int home_banner_img = 0x7f0801e4;
    /**
     * The ic_N names are sorted as strings, not as numbers. ic_1 is followed by ic_10, ic_100 and
     * on to ic_114, and only then by ic_11. So ic_2 gets 0x7f0801ff, which is above ic_19. Mapping
     * a number N to its drawable must go through the named field or a lookup by name, never an
     * offset from ic_1's id.
     */
    public static int ic_1 = 0x7f0801e5;
    public static int ic_10 = 0x7f0801e6;
    public static int ic_100 = 0x7f0801e7;
    public static int ic_101 = 0x7f0801e8;
    public static int ic_102 = 0x7f0801e9;
    public static int ic_103 = 0x7f0801ea;
    public static int ic_104 = 0x7f0801eb;
    public static int ic_105 = 0x7f0801ec;
    public static int ic_106 = 0x7f0801ed;
    public static int ic_107 = 0x7f0801ee;
    public static int ic_108 = 0x7f0801ef;
    public static int ic_109 = 0x7f0801f0;
    public static int ic_11 = 0x7f0801f1;
    public static int ic_110 = 0x7f0801f2;
    public static int ic_111 = 0x7f0801f3;
    public static int ic_112 = 0x7f0801f4;
    public static int ic_113 = 0x7f0801f5;
    public static int ic_114 = 0x7f0801f6;
    public static int ic_12 = 0x7f0801f7;
    public static int ic_13 = 0x7f0801f8;
    public static int ic_14 = 0x7f0801f9;
    public static int ic_15 = 0x7f0801fa;
    public static int ic_16 = 0x7f0801fb;
    public static int ic_17 = 0x7f0801fc;
    public static int ic_18 = 0x7f0801fd;
    public static int ic_19 = 0x7f0801fe;
    /**
     * ic_2 lands after ic_19 because of the string ordering, and its id 0x7f0801ff is one below
     * ic_20's 0x7f080200.
     */
    public static int ic_2 = 0x7f0801ff;
    public static int ic_20 = 0x7f080200;
    public static int ic_21 = 0x7f080201;
    public static int ic_22 = 0x7f080202;
    public static int ic_23 = 0x7f080203;
    public static int ic_24 = 0x7f080204;
    public static int ic_25 = 0x7f080205;
    public static int ic_26 = 0x7f080206;
    public static int ic_27 = 0x7f080207;
    public static int ic_28 = 0x7f080208;
    public static int ic_29 = 0x7f080209;
    public static int ic_3 = 0x7f08020a;
    public static int ic_30 = 0x7f08020b;
    public static int ic_31 = 0x7f08020c;
    public static int ic_32 = 0x7f08020d;
    public static int ic_33 = 0x7f08020e;
    public static int ic_34 = 0x7f08020f;
    public static int ic_35 = 0x7f080210;
    public static int ic_36 = 0x7f080211;
    public static int ic_37 = 0x7f080212;
    public static int ic_38 = 0x7f080213;
    public static int ic_39 = 0x7f080214;
    public static int ic_4 = 0x7f080215;
    public static int ic_40 = 0x7f080216;
    public static int ic_41 = 0x7f080217;
    public static int ic_42 = 0x7f080218;
    public static int ic_43 = 0x7f080219;
    public static int ic_44 = 0x7f08021a;
    public static int ic_45 = 0x7f08021b;
    public static int ic_46 = 0x7f08021c;
    public static int ic_47 = 0x7f08021d;
    public static int ic_48 = 0x7f08021e;
    public static int ic_49 = 0x7f08021f;
    public static int ic_5 = 0x7f080220;
    public static int ic_50 = 0x7f080221;
    public static int ic_51 = 0x7f080222;
    public static int ic_52 = 0x7f080223;
    public static int ic_53 = 0x7f080224;
    public static int ic_54 = 0x7f080225;
    public static int ic_55 = 0x7f080226;
    public static int ic_56 = 0x7f080227;
    public static int ic_57 = 0x7f080228;
    public static int ic_58 = 0x7f080229;
    public static int ic_59 = 0x7f08022a;
    public static int ic_6 = 0x7f08022b;
    public static int ic_60 = 0x7f08022c;
    public static int ic_61 = 0x7f08022d;
    public static int ic_62 = 0x7f08022e;
    public static int ic_63 = 0x7f08022f;
    public static int ic_64 = 0x7f080230;
    public static int ic_65 = 0x7f080231;
    public static int ic_66 = 0x7f080232;
    public static int ic_67 = 0x7f080233;
    public static int ic_68 = 0x7f080234;
    public static int ic_69 = 0x7f080235;
    public static int ic_7 = 0x7f080236;
    public static int ic_70 = 0x7f080237;
    public static int ic_71 = 0x7f080238;
    public static int ic_72 = 0x7f080239;
    public static int ic_73 = 0x7f08023a;
    public static int ic_74 = 0x7f08023b;
    public static int ic_75 = 0x7f08023c;
    public static int ic_76 = 0x7f08023d;
    public static int ic_77 = 0x7f08023e;
    public static int ic_78 = 0x7f08023f;
    public static int ic_79 = 0x7f080240;
    public static int ic_8 = 0x7f080241;
    public static int ic_80 = 0x7f080242;
    public static int ic_81 = 0x7f080243;
    public static int ic_82 = 0x7f080244;
    public static int ic_83 = 0x7f080245;
    public static int ic_84 = 0x7f080246;
    public static int ic_85 = 0x7f080247;
    public static int ic_86 = 0x7f080248;
    public static int ic_87 = 0x7f080249;
    public static int ic_88 = 0x7f08024a;
    public static int ic_89 = 0x7f08024b;
    public static int ic_9 = 0x7f08024c;
    public static int ic_90 = 0x7f08024d;
    public static int ic_91 = 0x7f08024e;
    public static int ic_92 = 0x7f08024f;
    public static int ic_93 = 0x7f080250;
    public static int ic_94 = 0x7f080251;
    public static int ic_95 = 0x7f080252;
    public static int ic_96 = 0x7f080253;
    public static int ic_97 = 0x7f080254;
    public static int ic_98 = 0x7f080255;
    /**
     * ic_99 closes the numbered run at 0x7f080256, yet ic_114 at 0x7f0801f6 is the largest number.
     * The highest id is not the highest N.
     */
    public static int ic_99 = 0x7f080256;
    public static int ic_access_features = 0x7f080257;
    public static int ic_add = 0x7f080259;
    public static int ic_add_icon = 0x7f08025a;
    public static int ic_alert_empty_chk = 0x7f08025b;
    public static int ic_alert_tick = 0x7f08025c;
    public static int ic_back_arrow = 0x7f080260;
    public static int ic_back_arrow_anim = 0x7f080261;
    public static int ic_baseline_skip_next_24 = 0x7f080262;
    public static int ic_baseline_skip_previous_24 = 0x7f080263;
    public static int ic_book_bkm = 0x7f080264;
    public static int ic_bookmark_badge_24 = 0x7f080265;
    public static int ic_bookmark_badge_golden = 0x7f080266;
    public static int ic_bookmark_badge_green = 0x7f080267;
    public static int ic_bookmark_badge_home = 0x7f080268;
    public static int ic_bookmark_badge_unselected_24 = 0x7f080269;
    public static int ic_bookmark_empty_13 = 0x7f08026a;
    public static int ic_bookmark_filled_13 = 0x7f08026b;
    public static int ic_bookmark_item = 0x7f08026c;
    public static int ic_bookmark_player = 0x7f08026d;
    public static int ic_calender_adjustment = 0x7f08026e;
    public static int ic_cancel = 0x7f080275;
    public static int ic_chk_counter_empty = 0x7f080276;
    public static int ic_chk_counter_filled = 0x7f080277;
    public static int ic_chk_prstng_empty = 0x7f080278;
    public static int ic_chk_prstng_empty_lang = 0x7f080279;
    public static int ic_chk_prstng_filled = 0x7f08027a;
    public static int ic_chk_prstng_filled_lang = 0x7f08027b;
    public static int ic_chk_qari = 0x7f08027c;
    public static int ic_clear1 = 0x7f08027d;
    public static int ic_clock = 0x7f08027f;
    public static int ic_close_notification = 0x7f080282;
    public static int ic_closedialog = 0x7f080283;
    public static int ic_cloud_done = 0x7f080284;
    public static int ic_cloud_pause = 0x7f080285;
    public static int ic_cloud_retry = 0x7f080286;
    public static int ic_congrats = 0x7f080287;
    public static int ic_cross = 0x7f080288;
    public static int ic_crown = 0x7f080289;
    public static int ic_crown_badge = 0x7f08028a;
    public static int ic_current_loc = 0x7f08028b;
    public static int ic_dark_mode = 0x7f08028c;
    public static int ic_dark_mode_dot = 0x7f08028d;
    public static int ic_dashboard_calendar = 0x7f08028e;
    public static int ic_download_icon = 0x7f08028f;
    public static int ic_downloaded = 0x7f080290;
    public static int ic_dropdown_tri = 0x7f080291;
    public static int ic_empty = 0x7f080292;
    public static int ic_fab_play = 0x7f080293;
    public static int ic_forward_arrow_icon = 0x7f080294;
    public static int ic_goto_icon_ = 0x7f080295;
    public static int ic_group_7205 = 0x7f080296;
    public static int ic_group_down = 0x7f080297;
    public static int ic_group_next = 0x7f080298;
    public static int ic_group_next_stroke = 0x7f080299;
    public static int ic_group_previous = 0x7f08029a;
    public static int ic_header = 0x7f08029b;
    public static int ic_header_bottom = 0x7f08029c;
    public static int ic_indo_pak = 0x7f08029d;
    /**
     * The ic_juzN entries follow the same string ordering: ic_juz1, ic_juz10 through ic_juz19,
     * then ic_juz2, ic_juz20 and so on. ic_juz9 ends the run at 0x7f0802bb. The non-numbered
     * ic_juz_* names come after it because "_" sorts after the digits.
     */
    public static int ic_juz1 = 0x7f08029e;
    public static int ic_juz10 = 0x7f08029f;
    public static int ic_juz11 = 0x7f0802a0;
    public static int ic_juz12 = 0x7f0802a1;
    public static int ic_juz13 = 0x7f0802a2;
    public static int ic_juz14 = 0x7f0802a3;
    public static int ic_juz15 = 0x7f0802a4;
    public static int ic_juz16 = 0x7f0802a5;
    public static int ic_juz17 = 0x7f0802a6;
    public static int ic_juz18 = 0x7f0802a7;
    public static int ic_juz19 = 0x7f0802a8;
    /**
     * ic_juz2 is 0x7f0802a9, eleven entries after ic_juz1 at 0x7f08029e, since ic_juz10 through
     * ic_juz19 sit between them.
     */
    public static int ic_juz2 = 0x7f0802a9;
    public static int ic_juz20 = 0x7f0802aa;
    public static int ic_juz21 = 0x7f0802ab;
    public static int ic_juz22 = 0x7f0802ac;
    public static int ic_juz23 = 0x7f0802ad;
    public static int ic_juz24 = 0x7f0802ae;
    public static int ic_juz25 = 0x7f0802af;
    public static int ic_juz26 = 0x7f0802b0;
    public static int ic_juz27 = 0x7f0802b1;
    public static int ic_juz28 = 0x7f0802b2;
    public static int ic_juz29 = 0x7f0802b3;
    public static int ic_juz3 = 0x7f0802b4;
    public static int ic_juz30 = 0x7f0802b5;
    public static int ic_juz4 = 0x7f0802b6;
    public static int ic_juz5 = 0x7f0802b7;
    public static int ic_juz6 = 0x7f0802b8;
    public static int ic_juz7 = 0x7f0802b9;
    public static int ic_juz8 = 0x7f0802ba;
    public static int ic_juz9 = 0x7f0802bb;
    public static int ic_juz_half = 0x7f0802bc;
    public static int ic_juz_icon = 0x7f0802bd;
    public static int ic_juz_quarter = 0x7f0802be;
    public static int ic_juz_start = 0x7f0802bf;
    public static int ic_juz_thirdquarter = 0x7f0802c0;
    public static int ic_language = 0x7f0802c2;
    public static int ic_left_arrow = 0x7f0802c5;
    public static int ic_loc_pin_fill = 0x7f0802c6;
    public static int ic_menu = 0x7f0802ca;
    public static int ic_minus_icon = 0x7f0802cb;
    public static int ic_mosque = 0x7f0802cc;
    public static int ic_multiple_fonts = 0x7f0802d1;
    public static int ic_new = 0x7f0802d2;
    public static int ic_next = 0x7f0802d3;
    public static int ic_next_white = 0x7f0802d4;
    public static int ic_no_ads = 0x7f0802d5;
    public static int ic_no_internet = 0x7f0802d6;
    public static int ic_noti_new = 0x7f0802d7;
    public static int ic_own_location = 0x7f0802d9;
    public static int ic_path_cancel = 0x7f0802dc;
    public static int ic_pause_22 = 0x7f0802dd;
    public static int ic_pause_bottom = 0x7f0802de;
    public static int ic_pause_download = 0x7f0802df;
    public static int ic_phone_vibration = 0x7f0802e0;
    public static int ic_play_4 = 0x7f0802e1;
    public static int ic_play_bottom = 0x7f0802e2;
    public static int ic_play_small_si = 0x7f0802e3;
    public static int ic_play_surah_otl = 0x7f0802e4;
    public static int ic_player_cloud_download = 0x7f0802e5;
    public static int ic_player_cloud_pause = 0x7f0802e6;
    public static int ic_player_playlist = 0x7f0802e7;
    public static int ic_playerdropdown = 0x7f0802e8;
    public static int ic_playlist_bottom = 0x7f0802e9;
    public static int ic_popup = 0x7f0802ea;
    public static int ic_premum_static = 0x7f0802eb;
    public static int ic_previous_search = 0x7f0802ec;
    public static int ic_previous_white = 0x7f0802ed;
    public static int ic_privacy_policy = 0x7f0802ee;
    public static int ic_progress_done = 0x7f0802ef;
    public static int ic_quran_read = 0x7f0802f0;
    public static int ic_rate_us = 0x7f0802f1;
    public static int ic_read_si = 0x7f0802f2;
    public static int ic_recieter = 0x7f0802f3;
    public static int ic_red_dot = 0x7f0802f4;
    public static int ic_redmarker = 0x7f0802f5;
    public static int ic_refresh_prayer = 0x7f0802f6;
    public static int ic_repeat_none = 0x7f0802f7;
    public static int ic_repeat_off = 0x7f0802f8;
    public static int ic_repeat_on = 0x7f0802f9;
    public static int ic_script = 0x7f0802fa;
    public static int ic_search_line = 0x7f0802fc;
    public static int ic_settings_grey = 0x7f0802fd;
    public static int ic_settings_lined = 0x7f0802fe;
    public static int ic_share = 0x7f0802ff;
    public static int ic_star_empty = 0x7f080300;
    public static int ic_star_filled = 0x7f080301;
    public static int ic_surah_index = 0x7f080302;
    public static int ic_tick = 0x7f080303;
    public static int ic_unchecked = 0x7f080304;
    public static int ic_unchecked_premium = 0x7f080305;
    public static int ic_updateavailable = 0x7f080306;
    public static int ic_uthmani = 0x7f080307;
    public static int ic_verticalscroll = 0x7f080308;
    public static int ic_verticalscroll_reddot = 0x7f080309;
    public static int ic_vibrate = 0x7f08030a;
    public static int ic_voice_off = 0x7f08030b;
    public static int ic_voice_on = 0x7f08030c;
    public static int ic_volume_1 = 0x7f08030e;
    public static int ic_volume_selected = 0x7f08030f;
    public static int ic_volume_unselectedd = 0x7f080310;
    public static int ic_whatsapp = 0x7f080311;
    public static int ic_widget_loc = 0x7f080312;
    public static int icon_current = 0x7f080313;
    public static int imam_bander_baleelah = 0x7f080314;
    public static int imam_bander_baleelah_hd = 0x7f080315;
    public static int img1 = 0x7f080316;
    public static int img2 = 0x7f080317;
    public static int img_premium_top = 0x7f080319;
    public static int img_promo_banner_bg = 0x7f08031a;
    public static int img_promo_dark = 0x7f08031b;
    public static int img_promo_light = 0x7f08031c;
    public static int index_bg = 0x7f08031e;
    public static int isha_icon = 0x7f08031f;
    public static int iv_close = 0x7f080320;
    public static int iv_rocket = 0x7f080321;
    public static int khaled_alqahtany = 0x7f080322;
    public static int khaled_alqahtany_hd = 0x7f080323;
    public static int khalid_almuhanna = 0x7f080324;
    public static int khalid_almuhanna_hd = 0x7f080325;
    public static int language_selection_done = 0x7f080327;
    public static int loc_bg = 0x7f080328;
    public static int loc_dark_icon = 0x7f080329;
    public static int loc_marker = 0x7f08032a;
    public static int loc_new_bg = 0x7f08032b;
    public static int loc_perm_icon = 0x7f08032c;
    public static int loc_perm_icon_dark = 0x7f08032d;
    public static int madni_background = 0x7f080339;
    public static int magrib_icon = 0x7f08033a;
    public static int mahir_almaeqli = 0x7f08033b;
    public static int mahir_almaeqli_hd = 0x7f08033c;
    public static int main_discount_banner = 0x7f08033d;
    public static int main_paywall_a_bg = 0x7f08033e;
    public static int main_paywall_b_bg = 0x7f08033f;
    public static int makki_background = 0x7f080340;
    public static int mishary_rashid = 0x7f08034b;
    public static int mishary_rashid_hd = 0x7f08034c;
    public static int native_ad_btn_bg = 0x7f080372;
    public static int new_icon = 0x7f080374;
    public static int next_arrow = 0x7f080375;
    public static int noreen_muhammad_sadiq = 0x7f080376;
    public static int noreen_muhammad_sadiq_hd = 0x7f080377;
    /**
     * The noti_* names do not always spell the reciter part the same way as the matching base
     * drawable. For instance, noti_abdulbasit and abdul_basit_abdus_samad differ, as do
     * noti_khalid_almohanna and khalid_almuhanna. Code that builds one name from the other as a
     * string will not find every entry.
     */
    public static int noti_abdul_mohsin_alqasim = 0x7f080378;
    public static int noti_abdul_rahman_al_sudais = 0x7f080379;
    public static int noti_abdulbasit = 0x7f08037a;
    public static int noti_abdullah_aljuhany = 0x7f08037b;
    public static int noti_abdur_rahman_al_ossi = 0x7f08037c;
    public static int noti_ahmad_bin_ali_al_ajmy = 0x7f08037d;
    public static int noti_ali_abdur_rahman_al_huthaify = 0x7f08037e;
    public static int noti_icon_dark = 0x7f08037f;
    public static int noti_imam_bander_baleelah = 0x7f080380;
    public static int noti_khaled_alqahtany = 0x7f080381;
    public static int noti_khalid_almohanna = 0x7f080382;
    public static int noti_mahir_almaeqli = 0x7f080383;
    public static int noti_mishary_rashid = 0x7f080384;
    /**
     * noti_noreen_muhammad_saddiq differs in spelling from noreen_muhammad_sadiq, so a lookup by a
     * shared suffix fails for this pair.
     */
    public static int noti_noreen_muhammad_saddiq = 0x7f080385;
    public static int noti_perm_icon = 0x7f080386;
    public static int noti_saad_alghamdi = 0x7f080387;
    public static int noti_sadaqat_ali = 0x7f080388;
    /**
     * noti_salah_albudair and noti_salah_alhabdan pair with salah_ibn_mohammed_al_budair and
     * saleh_alhabdan. Here too the base names do not match the noti_ names.
     */
    public static int noti_salah_albudair = 0x7f080389;
    public static int noti_salah_alhabdan = 0x7f08038a;
    public static int noti_saud_ashuraym = 0x7f08038b;
    public static int noti_siddique_alminshavi = 0x7f08038c;
    public static int noti_yaseer_aldoseri = 0x7f08038d;
    public static int notification_icon = 0x7f080395;
    public static int off_bg = 0x7f08039e;
    public static int off_bg_yearly = 0x7f08039f;
    public static int onboard_dark_placeholder = 0x7f0803a2;
    public static int option_bookmark = 0x7f0803a3;
    public static int option_dark_mode_icon = 0x7f0803a4;
    public static int option_lock_orientation_icon = 0x7f0803a5;
    public static int option_settings = 0x7f0803a6;
    public static int option_vertical_scroll = 0x7f0803a7;
    public static int option_vibration_icon = 0x7f0803a8;
    public static int pause = 0x7f0803a9;
    public static int pause_icon = 0x7f0803aa;
    public static int permission_allow_bg = 0x7f0803ab;
    public static int permission_allowed_bg = 0x7f0803ac;
    public static int permission_bg = 0x7f0803ad;
    public static int permission_top = 0x7f0803ae;
    public static int permission_top_dark = 0x7f0803af;
    public static int play = 0x7f0803b0;
    public static int play_icon = 0x7f0803b1;
    public static int polygon_45 = 0x7f0803b2;
    public static int pop_menu_bg_round_cornered = 0x7f0803b3;
    public static int popup_bg = 0x7f0803b4;
    public static int prem_right_round_bg = 0x7f0803b6;
    public static int prem_round_bg = 0x7f0803b7;
    public static int premimsf_top = 0x7f0803b8;
    public static int preminfo_top = 0x7f0803b9;
    /**
     * The premium_31 and premium_61 groups each come in four forms: plain, _bg, _bg_dark and
     * _dark. The ids follow name order, so _bg and _bg_dark come before _dark.
     */
    public static int premium_31 = 0x7f0803ba;
    public static int premium_31_bg = 0x7f0803bb;
    public static int premium_31_bg_dark = 0x7f0803bc;
    public static int premium_31_dark = 0x7f0803bd;
    public static int premium_61 = 0x7f0803be;
    public static int premium_61_bg = 0x7f0803bf;
    public static int premium_61_bg_dark = 0x7f0803c0;
    public static int premium_61_dark = 0x7f0803c1;
    public static int premium_gradient_bg = 0x7f0803c2;
    public static int premium_top_image = 0x7f0803c3;
    public static int previous_arrow = 0x7f0803c4;
    public static int pro_border = 0x7f0803c5;
    public static int pro_border1 = 0x7f0803c6;
    public static int pro_gradient = 0x7f0803c7;
    public static int progress_bar = 0x7f0803c8;
    public static int progress_done = 0x7f0803c9;
    public static int promo_banner_bg = 0x7f0803ca;
    public static int promo_btn_bg = 0x7f0803cb;
    public static int promo_cross = 0x7f0803cc;
    public static int promo_setting = 0x7f0803cd;
    public static int promo_star = 0x7f0803ce;
    public static int qari_premium_icon = 0x7f0803cf;
    public static int qari_premium_small_icon = 0x7f0803d0;
    public static int quran = 0x7f0803d1;
    public static int quran_bg = 0x7f0803d2;
    public static int radio_selector_premium = 0x7f0803d3;
    public static int radio_selector_qversion = 0x7f0803d4;
    public static int ramadan_kareem_bg = 0x7f0803d5;
    public static int ramadan_kareem_icon = 0x7f0803d6;
    public static int rectangle_no_corner = 0x7f0803d7;
    public static int red_dot = 0x7f0803d8;
    public static int reminder_dark_icon = 0x7f0803d9;
    public static int reminder_perm_icon = 0x7f0803da;
    public static int round_btn_bg = 0x7f0803db;
    public static int round_onboard_bg = 0x7f0803dc;
    public static int round_setting_bg = 0x7f0803dd;
    public static int round_two_corners = 0x7f0803de;
    public static int round_widget_corner = 0x7f0803df;
    public static int rounded_stroke_primary_color = 0x7f0803e1;
    public static int rounded_stroke_primary_color_2dp = 0x7f0803e2;
    public static int saad_alghamdi = 0x7f0803e3;
    public static int saad_alghamdi_hd = 0x7f0803e4;
    public static int sadaqat_ali = 0x7f0803e5;
    public static int sadaqat_ali_hd = 0x7f0803e6;
    public static int salah_ibn_mohammed_al_budair = 0x7f0803e7;
    public static int salah_ibn_mohammed_al_budair_hd = 0x7f0803e8;
    public static int saleh_alhabdan = 0x7f0803e9;
    public static int saleh_alhabdan_hd = 0x7f0803ea;
    public static int saud_ashuraym = 0x7f0803eb;
    public static int saud_ashuraym_hd = 0x7f0803ec;
    public static int scrn_brightness = 0x7f0803ed;
    public static int scroll_blue = 0x7f0803ee;
    public static int scrollthumb = 0x7f0803ef;
    public static int seek_thumb_normal = 0x7f0803f0;
    public static int selected_calender_date_bg = 0x7f0803f1;
    public static int selected_green = 0x7f0803f2;
    public static int selected_item = 0x7f0803f3;
    public static int selected_item_stroke = 0x7f0803f4;
    public static int selected_prayer = 0x7f0803f5;
    public static int selected_premium_bg = 0x7f0803f6;
    public static int selected_premium_bg_dark = 0x7f0803f7;
    public static int selected_premium_offer_bg = 0x7f0803f8;
    public static int selected_premium_offer_bg_dark = 0x7f0803f9;
    public static int setting_prem_bg = 0x7f0803fa;
    public static int setting_remove_bg = 0x7f0803fb;
    public static int shape_bg_sponser = 0x7f0803fc;
    public static int shape_promo_bluetopink_gr = 0x7f0803fd;
    public static int siddique_alminshavi = 0x7f0803fe;
    public static int siddique_alminshavi_hd = 0x7f0803ff;
    public static int start_bg = 0x7f080407;
    public static int start_line = 0x7f080408;
    public static int sub_btn_bg = 0x7f080409;
    public static int subscription_banner_bg = 0x7f08040a;
    public static int subtract = 0x7f08040b;
    public static int sunrise_icon = 0x7f08040c;
    public static int switch_thumb = 0x7f08040d;
    public static int switch_thumb_custom = 0x7f08040e;
    public static int switch_track_custom = 0x7f08040f;
    public static int thumb_switch_setting = 0x7f080411;
    public static int tick = 0x7f080412;
    public static int timer = 0x7f080414;
    public static int timerbg = 0x7f080415;
    public static int toolbar_gradient_module = 0x7f080416;
    public static int tooltip_bk = 0x7f080417;
    public static int top_rounded_bg = 0x7f08041a;
    public static int toproundwhite = 0x7f08041b;
    public static int track_switch_setting = 0x7f08041c;
    public static int un_selected_premium_bg = 0x7f08041d;
    public static int un_selected_premium_bg_dark = 0x7f08041e;
    public static int unselect_state = 0x7f08041f;
    public static int unselected_calender_date_bg = 0x7f080420;
    public static int view_line = 0x7f080421;
    public static int warning = 0x7f080422;
    public static int white_background = 0x7f080423;
    public static int white_circle = 0x7f080424;
    public static int white_rounded_bg = 0x7f080425;
    public static int widget_background = 0x7f080426;
    public static int widget_icon = 0x7f080427;
    public static int widget_preview = 0x7f080428;
    public static int yaseer_aldoseri = 0x7f080429;
    public static int yaseer_aldoseri_hd = 0x7f08042a;
    public static int yearly_view_bg = 0x7f08042b;
    public static int yellow_bg = 0x7f08042c;
    public static int zohar_icon = 0x7f08042d;

    /**
     * The private constructor means the class is never instantiated. It exists only to group the
     * static ids.
     */
    private R$drawable() {
    }
}
