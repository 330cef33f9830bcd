package free.alquran.holyquran;

/**
 * Each int[] lists attribute IDs from R$attr in ascending order. Each Name_attr int is a position
 * in the array Name. Pass the array to obtainStyledAttributes and read the TypedArray with the
 * matching index. Both must come from the same build, or indices point at the wrong attribute.
 */
public final class R$styleable {
    /**
     * DotsIndicator_progressMode is 7 because DotsIndicator[7] is 2130969689, which is
     * R$attr.progressMode. dotsSpacing at 5 is followed by dotsWidthFactor at 6.
     */
    public static int DotsIndicator_dotsClickable = 0;
    public static int DotsIndicator_dotsColor = 1;
    public static int DotsIndicator_dotsCornerRadius = 2;
    public static int DotsIndicator_dotsElevation = 3;
    public static int DotsIndicator_dotsSize = 4;
    public static int DotsIndicator_dotsSpacing = 5;
    public static int DotsIndicator_dotsWidthFactor = 6;
    public static int DotsIndicator_progressMode = 7;
    public static int DotsIndicator_selectedDotColor = 8;
    public static int DragRatingView_initial_rating = 0;
    public static int DragRatingView_max_rating = 1;
    public static int DragRatingView_rating_space = 2;
    public static int PageCurlView_curlMode = 0;
    public static int PageCurlView_curlSpeed = 1;
    public static int PageCurlView_enableDebugMode = 2;
    public static int PageCurlView_initialEdgeOffset = 3;
    public static int PageCurlView_updateRate = 4;
    /**
     * RB has ten entries, so its indices run 0 to 9. RB_padding, at 7, reads the app attribute
     * 2130969622, not the platform padding attribute.
     */
    public static int RB_canChange = 0;
    public static int RB_currentStar = 1;
    public static int RB_emptyStar = 2;
    public static int RB_fullStar = 3;
    public static int RB_halfStar = 4;
    public static int RB_maxStar = 5;
    public static int RB_minStar = 6;
    public static int RB_padding = 7;
    public static int RB_starHeight = 8;
    public static int RB_starWidth = 9;
    public static int RatingBar_rb_click_rating = 0;
    public static int RatingBar_rb_count = 1;
    public static int RatingBar_rb_empty = 2;
    public static int RatingBar_rb_fill = 3;
    public static int RatingBar_rb_max_count = 4;
    public static int RatingBar_rb_space = 5;
    public static int RatingBar_rb_touch_rating = 6;
    /**
     * RectangularProgress2 has 17 entries with indices 0 to 16. No attribute sits at index 17 or
     * above.
     */
    public static int RectangularProgress2_cpb_background_progressbar_color = 0;
    public static int RectangularProgress2_cpb_background_progressbar_color_direction = 1;
    public static int RectangularProgress2_cpb_background_progressbar_color_end = 2;
    public static int RectangularProgress2_cpb_background_progressbar_color_start = 3;
    public static int RectangularProgress2_cpb_background_progressbar_width = 4;
    public static int RectangularProgress2_cpb_indeterminate_mode = 5;
    public static int RectangularProgress2_cpb_progress = 6;
    public static int RectangularProgress2_cpb_progress_direction = 7;
    public static int RectangularProgress2_cpb_progress_max = 8;
    public static int RectangularProgress2_cpb_progressbar_color = 9;
    public static int RectangularProgress2_cpb_progressbar_color_direction = 10;
    public static int RectangularProgress2_cpb_progressbar_color_end = 11;
    public static int RectangularProgress2_cpb_progressbar_color_start = 12;
    public static int RectangularProgress2_cpb_progressbar_width = 13;
    public static int RectangularProgress2_cpb_radius = 14;
    public static int RectangularProgress2_cpb_round_border = 15;
    public static int RectangularProgress2_cpb_start_angle = 16;
    /**
     * RectangularProgress is a separate list from RectangularProgress2 with its own attribute set.
     * RectangularProgress_radius is 8, while RectangularProgress2_cpb_radius is 14, so the two
     * index sets never mix.
     */
    public static int RectangularProgress_backgroundColor = 0;
    public static int RectangularProgress_backgroundStrokeWidth = 1;
    public static int RectangularProgress_maxValue = 2;
    public static int RectangularProgress_prefix = 3;
    public static int RectangularProgress_progressColor = 4;
    public static int RectangularProgress_progressStrokeWidth = 5;
    public static int RectangularProgress_progressText = 6;
    public static int RectangularProgress_progressTextColor = 7;
    public static int RectangularProgress_radius = 8;
    public static int RectangularProgress_roundedCorners = 9;
    public static int RectangularProgress_suffix = 10;
    public static int RectangularProgress_textSize = 11;
    public static int SettingsCell_cell_icon = 0;
    public static int SettingsCell_cell_showNew = 1;
    public static int SettingsCell_cell_showToogle = 2;
    public static int SettingsCell_cell_subTitle = 3;
    public static int SettingsCell_cell_title = 4;
    public static int SpringDotsIndicator_dampingRatio = 0;
    /**
     * dotsClickable is index 0 in DotsIndicator and WormDotsIndicator but 1 here, because
     * dampingRatio 2130969009 sorts first. Indices never carry across styleables, even for a
     * shared attribute.
     */
    public static int SpringDotsIndicator_dotsClickable = 1;
    public static int SpringDotsIndicator_dotsColor = 2;
    public static int SpringDotsIndicator_dotsCornerRadius = 3;
    public static int SpringDotsIndicator_dotsSize = 4;
    public static int SpringDotsIndicator_dotsSpacing = 5;
    public static int SpringDotsIndicator_dotsStrokeColor = 6;
    public static int SpringDotsIndicator_dotsStrokeWidth = 7;
    public static int SpringDotsIndicator_stiffness = 8;
    public static int SubsamplingScaleImageView_assetName = 0;
    public static int SubsamplingScaleImageView_panEnabled = 1;
    public static int SubsamplingScaleImageView_quickScaleEnabled = 2;
    public static int SubsamplingScaleImageView_src = 3;
    public static int SubsamplingScaleImageView_tileBackgroundColor = 4;
    public static int SubsamplingScaleImageView_zoomEnabled = 5;
    public static int TemplateView_gnt_template_type = 0;
    /**
     * ToolDotProgress_color reads attribute 2130968865, R$attr.color, which is unrelated to any
     * R$color ID.
     */
    public static int ToolDotProgress_color = 0;
    public static int ToolDotProgress_count = 1;
    public static int ToolDotProgress_timeout = 2;
    public static int WormDotsIndicator_dotsClickable = 0;
    public static int WormDotsIndicator_dotsColor = 1;
    public static int WormDotsIndicator_dotsCornerRadius = 2;
    public static int WormDotsIndicator_dotsSize = 3;
    public static int WormDotsIndicator_dotsSpacing = 4;
    public static int WormDotsIndicator_dotsStrokeColor = 5;
    public static int WormDotsIndicator_dotsStrokeWidth = 6;
    /**
     * These arrays are public, static and mutable. A write into one changes what every later
     * obtainStyledAttributes call with it asks for. The write also moves that attribute away from
     * the index fields above.
     */
    public static int[] DotsIndicator = {2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969057, 2130969689, 2130969755};
    public static int[] DragRatingView = {2130969290, 2130969529, 2130969706};
    public static int[] PageCurlView = {2130968992, 2130968993, 2130969095, 2130969288, 2130970090};
    public static int[] RB = {2130968768, 2130968994, 2130969093, 2130969214, 2130969234, 2130969525, 2130969540, 2130969622, 2130969840, 2130969841};
    public static int[] RatingBar = {2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713};
    public static int[] RectangularProgress = {2130968668, 2130968676, 2130969526, 2130969676, 2130969688, 2130969690, 2130969691, 2130969692, 2130969701, 2130969730, 2130969879, 2130969991};
    public static int[] RectangularProgress2 = {2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990};
    public static int[] SettingsCell = {2130968788, 2130968789, 2130968790, 2130968791, 2130968792};
    public static int[] SpringDotsIndicator = {2130969009, 2130969049, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055, 2130969056, 2130969865};
    public static int[] SubsamplingScaleImageView = {2130968652, 2130969632, 2130969699, 2130969836, 2130970023, 2130970132};
    /**
     * TemplateView holds one attribute, so TemplateView_gnt_template_type is 0.
     */
    public static int[] TemplateView = {2130969217};
    public static int[] ToolDotProgress = {2130968865, 2130968967, 2130970024};
    public static int[] WormDotsIndicator = {2130969049, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055, 2130969056};

    /**
     * Private so the class is never instantiated; it only holds static indices and arrays.
     */
    private R$styleable() {
    }
}
