package free.alquran.holyquran;

/**
 * Attribute IDs all carry type byte 0x04, so assetName is 0x7F04004C. The R$styleable arrays list
 * these same values, so an ID here and its entry there must always agree.
 */
public final class R$attr {
    public static int assetName = 2130968652;
    public static int backgroundColor = 2130968668;
    public static int backgroundStrokeWidth = 2130968676;
    /**
     * These IDs start with 0x7F, not 0x01, so canChange and later padding are app attributes. They
     * are distinct from platform attributes that share a name.
     */
    public static int canChange = 2130968768;
    public static int cell_icon = 2130968788;
    public static int cell_showNew = 2130968789;
    public static int cell_showToogle = 2130968790;
    public static int cell_subTitle = 2130968791;
    public static int cell_title = 2130968792;
    public static int color = 2130968865;
    public static int count = 2130968967;
    /**
     * The seventeen cpb_ IDs run without a gap from 2130968974 to 2130968990, matching
     * RectangularProgress2 indices 0 to 16 in the same order.
     */
    public static int cpb_background_progressbar_color = 2130968974;
    public static int cpb_background_progressbar_color_direction = 2130968975;
    public static int cpb_background_progressbar_color_end = 2130968976;
    public static int cpb_background_progressbar_color_start = 2130968977;
    public static int cpb_background_progressbar_width = 2130968978;
    public static int cpb_indeterminate_mode = 2130968979;
    public static int cpb_progress = 2130968980;
    public static int cpb_progress_direction = 2130968981;
    public static int cpb_progress_max = 2130968982;
    public static int cpb_progressbar_color = 2130968983;
    public static int cpb_progressbar_color_direction = 2130968984;
    public static int cpb_progressbar_color_end = 2130968985;
    public static int cpb_progressbar_color_start = 2130968986;
    public static int cpb_progressbar_width = 2130968987;
    public static int cpb_radius = 2130968988;
    public static int cpb_round_border = 2130968989;
    public static int cpb_start_angle = 2130968990;
    public static int curlMode = 2130968992;
    public static int curlSpeed = 2130968993;
    public static int currentStar = 2130968994;
    public static int dampingRatio = 2130969009;
    /**
     * dotsClickable through dotsStrokeWidth are shared by three dots styleables. Each of those
     * styleables gives them a different index.
     */
    public static int dotsClickable = 2130969049;
    public static int dotsColor = 2130969050;
    public static int dotsCornerRadius = 2130969051;
    public static int dotsElevation = 2130969052;
    public static int dotsSize = 2130969053;
    public static int dotsSpacing = 2130969054;
    public static int dotsStrokeColor = 2130969055;
    public static int dotsStrokeWidth = 2130969056;
    public static int dotsWidthFactor = 2130969057;
    public static int emptyStar = 2130969093;
    public static int enableDebugMode = 2130969095;
    public static int fullStar = 2130969214;
    public static int gnt_template_type = 2130969217;
    public static int halfStar = 2130969234;
    public static int initialEdgeOffset = 2130969288;
    public static int initial_rating = 2130969290;
    public static int maxStar = 2130969525;
    public static int maxValue = 2130969526;
    public static int max_rating = 2130969529;
    public static int minStar = 2130969540;
    public static int padding = 2130969622;
    public static int panEnabled = 2130969632;
    public static int prefix = 2130969676;
    public static int progressColor = 2130969688;
    public static int progressMode = 2130969689;
    public static int progressStrokeWidth = 2130969690;
    public static int progressText = 2130969691;
    public static int progressTextColor = 2130969692;
    public static int quickScaleEnabled = 2130969699;
    public static int radius = 2130969701;
    public static int rating_space = 2130969706;
    public static int rb_click_rating = 2130969707;
    public static int rb_count = 2130969708;
    public static int rb_empty = 2130969709;
    public static int rb_fill = 2130969710;
    public static int rb_max_count = 2130969711;
    public static int rb_space = 2130969712;
    public static int rb_touch_rating = 2130969713;
    public static int roundedCorners = 2130969730;
    public static int selectedDotColor = 2130969755;
    public static int src = 2130969836;
    public static int starHeight = 2130969840;
    public static int starWidth = 2130969841;
    public static int stiffness = 2130969865;
    public static int suffix = 2130969879;
    public static int textSize = 2130969991;
    public static int tileBackgroundColor = 2130970023;
    public static int timeout = 2130970024;
    public static int updateRate = 2130970090;
    public static int zoomEnabled = 2130970132;

    private R$attr() {
    }
}
