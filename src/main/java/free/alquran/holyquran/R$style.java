package free.alquran.holyquran;

/**
 * Style IDs carry type byte 0x15, so AdBg is 0x7F150000. A style ID goes where a theme or style is
 * expected. Attributes read from a theme are the IDs in R$attr instead.
 */
public final class R$style {
    public static int AdBg = 2132082688;
    public static int AdTheme = 2132082689;
    public static int AppTheme = 2132082701;
    public static int AppTheme2 = 2132082702;
    public static int AppTheme22 = 2132082703;
    public static int AppTheme3 = 2132082704;
    public static int AppTheme4 = 2132082705;
    public static int AppThemeBoarding = 2132082706;
    public static int AutoScrollDialogStyle = 2132082707;
    /**
     * From AutoScrollDialogStyle 2132082707 to BaseBottomSheetDialog 2132082989 the IDs jump by
     * 282. Style IDs are not a dense run.
     */
    public static int BaseBottomSheetDialog = 2132082989;
    public static int BottomSheet = 2132082991;
    public static int BottomSheetDialogTheme = 2132082992;
    public static int CrossBg = 2132082996;
    public static int CustomBottomSheetStyle = 2132082997;
    public static int DailyOfferBg = 2132082998;
    public static int DialogAnimation = 2132083000;
    public static int DialogPromo = 2132083001;
    public static int DialogTheme = 2132083002;
    public static int LanguageTheme = 2132083003;
    public static int LockOrientationScreenDialog = 2132083004;
    public static int ManualLocation = 2132083005;
    public static int MapsScreenDialog = 2132083006;
    public static int MyRounded_MaterialComponents_MaterialAlertDialog = 2132083030;
    public static int NotificationScreenDialog = 2132083031;
    public static int OfferBg = 2132083032;
    public static int PermissionBg = 2132083033;
    public static int Premium31OfferBg = 2132083079;
    public static int PremiumScreen = 2132083080;
    public static int PremiumScreenDialog = 2132083081;
    public static int PremiumScreenDialogOffer = 2132083082;
    public static int PremiumScreenDialogYearly = 2132083083;
    public static int PremiumScreenOffer = 2132083084;
    public static int QuranScriptTheme = 2132083085;
    public static int RamadanCalenderTheme = 2132083086;
    public static int SeekBar = 2132083105;
    public static int SelectedPremiumBg = 2132083106;
    public static int SelectedYearlyOfferBg = 2132083107;
    public static int SettingsAnimation = 2132083108;
    public static int SettingsDialogTheme = 2132083109;
    /**
     * Java field names cannot hold dots, so if this style's name uses dots, they are written here
     * as underscores.
     */
    public static int ShapeAppearanceOverlay_App_CustomDialog_Rounded = 2132083153;
    public static int SheetDialog = 2132083173;
    public static int SimpleSearchViewStyle = 2132083174;
    public static int TroubleShootScreenDialog = 2132083574;
    public static int UnSelectedPremiumBg = 2132083575;
    public static int WidgetScreenDialog = 2132083960;
    public static int downloadLottieAnim = 2132083961;
    public static int downloadScriptLottieAnim = 2132083962;
    public static int locIcon = 2132083963;
    public static int lockIcon = 2132083964;
    public static int notiIcon = 2132083965;
    public static int onBoardingAnim = 2132083966;
    public static int onboardPlaceHolder = 2132083967;
    public static int popupMenu = 2132083968;
    public static int reminderIcon = 2132083969;
    public static int widgetLottieAnim = 2132083970;

    private R$style() {
    }
}
