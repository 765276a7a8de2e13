/*
 * Holds a table of public int constants, which its own javadoc calls attribute ids, to be read by
 * name as j.x. Every field except discreteSeekBarStyle is a constant expression set inline, and
 * discreteSeekBarStyle is a blank final assigned once in the static block at the end. No method
 * reads or changes the values. Since no constructor is declared, Java supplies a public one, and
 * final only stops subclassing.
 */
package org.adw.library.widgets.discreteseekbar;

/**
 * This class contains attribute ids.
 */
public final class j {
    /**
     * Because each inline field is a constant variable, javac copies its value into every class
     * that uses it, so editing a number here reaches those callers only once they are recompiled
     * as well.
     */
    public static final int actionBarDivider = 2130772028;
    public static final int actionBarItemBackground = 2130772029;
    /**
     * Fields are listed by name, not by value: actionBarPopupTheme (2130772022) follows
     * actionBarItemBackground (2130772029) though its value is smaller, so neighbours in the list
     * need not have neighbouring values.
     */
    public static final int actionBarPopupTheme = 2130772022;
    public static final int actionBarSize = 2130772027;
    public static final int actionBarSplitStyle = 2130772024;
    public static final int actionBarStyle = 2130772023;
    public static final int actionBarTabBarStyle = 2130772018;
    public static final int actionBarTabStyle = 2130772017;
    public static final int actionBarTabTextStyle = 2130772019;
    public static final int actionBarTheme = 2130772025;
    public static final int actionBarWidgetTheme = 2130772026;
    public static final int actionButtonStyle = 2130772054;
    public static final int actionDropDownStyle = 2130772050;
    public static final int actionLayout = 2130772144;
    public static final int actionMenuTextAppearance = 2130772030;
    public static final int actionMenuTextColor = 2130772031;
    public static final int actionModeBackground = 2130772034;
    public static final int actionModeCloseButtonStyle = 2130772033;
    public static final int actionModeCloseDrawable = 2130772036;
    public static final int actionModeCopyDrawable = 2130772038;
    public static final int actionModeCutDrawable = 2130772037;
    public static final int actionModeFindDrawable = 2130772042;
    public static final int actionModePasteDrawable = 2130772039;
    public static final int actionModePopupWindowStyle = 2130772044;
    public static final int actionModeSelectAllDrawable = 2130772040;
    public static final int actionModeShareDrawable = 2130772041;
    public static final int actionModeSplitBackground = 2130772035;
    public static final int actionModeStyle = 2130772032;
    public static final int actionModeWebSearchDrawable = 2130772043;
    public static final int actionOverflowButtonStyle = 2130772020;
    public static final int actionOverflowMenuStyle = 2130772021;
    public static final int actionProviderClass = 2130772146;
    public static final int actionViewClass = 2130772145;
    public static final int activityChooserViewStyle = 2130772062;
    public static final int alertDialogButtonGroupStyle = 2130772095;
    public static final int alertDialogCenterButtons = 2130772096;
    public static final int alertDialogStyle = 2130772094;
    public static final int alertDialogTheme = 2130772097;
    public static final int autoCompleteTextViewStyle = 2130772102;
    /**
     * Reading an inline constant such as background from another class does not initialize j,
     * because the value was already copied in at compile time; among these fields, only a read of
     * discreteSeekBarStyle makes j's static block run.
     */
    public static final int background = 2130772120;
    public static final int backgroundSplit = 2130772122;
    public static final int backgroundStacked = 2130772121;
    public static final int backgroundTint = 2130772140;
    public static final int backgroundTintMode = 2130772141;
    public static final int barSize = 2130772190;
    public static final int borderlessButtonStyle = 2130772059;
    public static final int buttonBarButtonStyle = 2130772056;
    public static final int buttonBarNegativeButtonStyle = 2130772100;
    public static final int buttonBarNeutralButtonStyle = 2130772101;
    public static final int buttonBarPositiveButtonStyle = 2130772099;
    public static final int buttonBarStyle = 2130772055;
    public static final int buttonPanelSideLayout = 2130772200;
    public static final int buttonStyle = 2130772103;
    public static final int buttonStyleSmall = 2130772104;
    public static final int checkboxStyle = 2130772105;
    public static final int checkedTextViewStyle = 2130772106;
    public static final int closeIcon = 2130772155;
    public static final int closeItemLayout = 2130772136;
    public static final int collapseContentDescription = 2130772179;
    public static final int collapseIcon = 2130772178;
    /**
     * Inline fields like color are constant expressions, so they may appear as switch case labels
     * or annotation element values.
     */
    public static final int color = 2130772184;
    public static final int colorAccent = 2130772088;
    public static final int colorButtonNormal = 2130772092;
    public static final int colorControlActivated = 2130772090;
    public static final int colorControlHighlight = 2130772091;
    public static final int colorControlNormal = 2130772089;
    public static final int colorPrimary = 2130772086;
    public static final int colorPrimaryDark = 2130772087;
    public static final int colorSwitchThumbNormal = 2130772093;
    public static final int commitIcon = 2130772160;
    public static final int contentInsetEnd = 2130772131;
    public static final int contentInsetLeft = 2130772132;
    public static final int contentInsetRight = 2130772133;
    public static final int contentInsetStart = 2130772130;
    public static final int customNavigationLayout = 2130772123;
    public static final int defaultQueryHint = 2130772154;
    public static final int dialogPreferredPadding = 2130772048;
    public static final int dialogTheme = 2130772047;
    public static final int disableChildrenWhenDisabled = 2130772150;
    /**
     * discreteSeekBarStyle is a blank final, not a constant expression, so it is read from j at
     * run time rather than copied into callers, and it cannot serve as a switch case label or an
     * annotation value. A change to its number in the static block therefore reaches users without
     * recompiling them.
     */
    public static final int discreteSeekBarStyle;
    public static final int displayOptions = 2130772113;
    public static final int divider = 2130772119;
    public static final int dividerHorizontal = 2130772061;
    public static final int dividerPadding = 2130772169;
    public static final int dividerVertical = 2130772060;
    public static final int drawableSize = 2130772186;
    public static final int drawerArrowStyle = 2130772192;
    public static final int dropDownListViewStyle = 2130772078;
    /**
     * Names compare by character code, so uppercase comes before lowercase: dropDownListViewStyle
     * precedes dropdownListPreferredItemHeight because 'D' (68) is below 'd' (100). A new field
     * belongs where this comparison places it.
     */
    public static final int dropdownListPreferredItemHeight = 2130772051;
    /**
     * The seventeen dsb_ fields cover 2130772206 through 2130772222 with no gaps, and
     * discreteSeekBarStyle holds 2130772205, one below them. Within the group, name order again
     * differs from value order: dsb_max (2130772207) is listed before dsb_min (2130772206).
     */
    public static final int dsb_allowTrackClickToDrag = 2130772210;
    public static final int dsb_indicatorColor = 2130772214;
    public static final int dsb_indicatorElevation = 2130772215;
    public static final int dsb_indicatorFormatter = 2130772216;
    public static final int dsb_indicatorPopupEnabled = 2130772218;
    public static final int dsb_indicatorSeparation = 2130772222;
    public static final int dsb_indicatorTextAppearance = 2130772213;
    public static final int dsb_max = 2130772207;
    public static final int dsb_min = 2130772206;
    public static final int dsb_mirrorForRtl = 2130772209;
    public static final int dsb_progressColor = 2130772211;
    public static final int dsb_rippleColor = 2130772217;
    public static final int dsb_scrubberHeight = 2130772220;
    public static final int dsb_thumbSize = 2130772221;
    public static final int dsb_trackColor = 2130772212;
    public static final int dsb_trackHeight = 2130772219;
    /**
     * dsb_value sorts last among the dsb_ names, yet its value 2130772208 is the third in the
     * group, right after dsb_min and dsb_max.
     */
    public static final int dsb_value = 2130772208;
    public static final int editTextBackground = 2130772068;
    public static final int editTextColor = 2130772067;
    public static final int editTextStyle = 2130772107;
    public static final int elevation = 2130772134;
    public static final int expandActivityOverflowButtonDrawable = 2130772165;
    public static final int gapBetweenBars = 2130772187;
    public static final int goIcon = 2130772156;
    /**
     * height (2130772005) is one above title (2130772004) though the two sit far apart in the
     * list, so finding a field by its number means searching the whole table.
     */
    public static final int height = 2130772005;
    public static final int hideOnContentScroll = 2130772129;
    public static final int homeAsUpIndicator = 2130772053;
    public static final int homeLayout = 2130772124;
    public static final int icon = 2130772117;
    public static final int iconifiedByDefault = 2130772152;
    public static final int indeterminateProgressStyle = 2130772126;
    public static final int initialActivityCount = 2130772164;
    public static final int isLightTheme = 2130772006;
    public static final int itemPadding = 2130772128;
    public static final int layout = 2130772151;
    public static final int listChoiceBackgroundIndicator = 2130772085;
    public static final int listDividerAlertDialog = 2130772049;
    public static final int listItemLayout = 2130772204;
    public static final int listLayout = 2130772201;
    public static final int listPopupWindowStyle = 2130772079;
    /**
     * A name that is a prefix of another sorts first, so listPreferredItemHeight comes before
     * listPreferredItemHeightLarge and listPreferredItemHeightSmall. Those in turn precede
     * listPreferredItemPaddingLeft, since 'H' is below 'P'.
     */
    public static final int listPreferredItemHeight = 2130772073;
    public static final int listPreferredItemHeightLarge = 2130772075;
    public static final int listPreferredItemHeightSmall = 2130772074;
    public static final int listPreferredItemPaddingLeft = 2130772076;
    public static final int listPreferredItemPaddingRight = 2130772077;
    public static final int logo = 2130772118;
    public static final int maxButtonHeight = 2130772177;
    public static final int measureWithLargestChild = 2130772167;
    public static final int middleBarArrowSize = 2130772189;
    public static final int multiChoiceItemLayout = 2130772202;
    public static final int navigationContentDescription = 2130772181;
    public static final int navigationIcon = 2130772180;
    public static final int navigationMode = 2130772112;
    public static final int overlapAnchor = 2130772183;
    public static final int paddingEnd = 2130772138;
    public static final int paddingStart = 2130772137;
    public static final int panelBackground = 2130772082;
    public static final int panelMenuListTheme = 2130772084;
    public static final int panelMenuListWidth = 2130772083;
    public static final int popupMenuStyle = 2130772065;
    public static final int popupPromptView = 2130772149;
    public static final int popupTheme = 2130772135;
    public static final int popupWindowStyle = 2130772066;
    public static final int preserveIconSpacing = 2130772142;
    public static final int progressBarPadding = 2130772127;
    public static final int progressBarStyle = 2130772125;
    public static final int prompt = 2130772147;
    public static final int queryBackground = 2130772162;
    public static final int queryHint = 2130772153;
    public static final int radioButtonStyle = 2130772108;
    public static final int ratingBarStyle = 2130772109;
    public static final int searchHintIcon = 2130772158;
    public static final int searchIcon = 2130772157;
    public static final int searchViewStyle = 2130772072;
    public static final int selectableItemBackground = 2130772057;
    public static final int selectableItemBackgroundBorderless = 2130772058;
    public static final int showAsAction = 2130772143;
    public static final int showDividers = 2130772168;
    public static final int showText = 2130772199;
    public static final int singleChoiceItemLayout = 2130772203;
    public static final int spinBars = 2130772185;
    public static final int spinnerDropDownItemStyle = 2130772052;
    public static final int spinnerMode = 2130772148;
    public static final int spinnerStyle = 2130772110;
    public static final int splitTrack = 2130772198;
    /**
     * state_above_anchor and the dsb_ fields keep underscores in their names, and '_' (95) sorts
     * after every uppercase letter and before every lowercase one. This matters when placing a new
     * name that shares a prefix with them.
     */
    public static final int state_above_anchor = 2130772182;
    public static final int submitBackground = 2130772163;
    public static final int subtitle = 2130772114;
    public static final int subtitleTextAppearance = 2130772171;
    public static final int subtitleTextStyle = 2130772116;
    public static final int suggestionRowLayout = 2130772161;
    public static final int switchMinWidth = 2130772196;
    public static final int switchPadding = 2130772197;
    public static final int switchStyle = 2130772111;
    public static final int switchTextAppearance = 2130772195;
    public static final int textAllCaps = 2130772166;
    public static final int textAppearanceLargePopupMenu = 2130772045;
    public static final int textAppearanceListItem = 2130772080;
    public static final int textAppearanceListItemSmall = 2130772081;
    public static final int textAppearanceSearchResultSubtitle = 2130772070;
    public static final int textAppearanceSearchResultTitle = 2130772069;
    public static final int textAppearanceSmallPopupMenu = 2130772046;
    public static final int textColorAlertDialogListItem = 2130772098;
    public static final int textColorSearchUrl = 2130772071;
    public static final int theme = 2130772139;
    public static final int thickness = 2130772191;
    public static final int thumbTextPadding = 2130772194;
    /**
     * title holds the smallest value in the table, 2130772004, and dsb_indicatorSeparation the
     * largest, 2130772222. Both are below the int limit of 2147483647, so every constant is
     * positive and fits an int without overflow.
     */
    public static final int title = 2130772004;
    public static final int titleMarginBottom = 2130772176;
    public static final int titleMarginEnd = 2130772174;
    public static final int titleMarginStart = 2130772173;
    public static final int titleMarginTop = 2130772175;
    /**
     * titleMargins comes after titleMarginTop because the 's' (115) that follows titleMargin is
     * above 'T' (84), the same character-code rule that puts dropDown before dropdown.
     */
    public static final int titleMargins = 2130772172;
    public static final int titleTextAppearance = 2130772170;
    public static final int titleTextStyle = 2130772115;
    public static final int toolbarNavigationButtonStyle = 2130772064;
    public static final int toolbarStyle = 2130772063;
    public static final int topBottomBarArrowSize = 2130772188;
    public static final int track = 2130772193;
    public static final int voiceIcon = 2130772159;
    /**
     * windowActionBar (2130772007) and windowNoTitle (2130772008) are adjacent in value, yet eight
     * other window fields sit between them in the list.
     */
    public static final int windowActionBar = 2130772007;
    public static final int windowActionBarOverlay = 2130772009;
    public static final int windowActionModeOverlay = 2130772010;
    public static final int windowFixedHeightMajor = 2130772014;
    public static final int windowFixedHeightMinor = 2130772012;
    public static final int windowFixedWidthMajor = 2130772011;
    public static final int windowFixedWidthMinor = 2130772013;
    public static final int windowMinWidthMajor = 2130772015;
    public static final int windowMinWidthMinor = 2130772016;
    /**
     * windowNoTitle is the last field by name. A new field goes after it only if its name compares
     * greater; otherwise it is inserted at its sorted place above.
     */
    public static final int windowNoTitle = 2130772008;

    static {
        // As a blank final, discreteSeekBarStyle must be assigned exactly once here, so removing
        // or repeating this assignment is a compile error. It runs during j's initialization,
        // before any other class can read the field.
        discreteSeekBarStyle = 2130772205;
    }
}
