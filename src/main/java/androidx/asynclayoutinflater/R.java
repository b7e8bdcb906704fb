package androidx.asynclayoutinflater;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int alpha = 2130968637;

    public static int font = 2130969240;

    public static int fontProviderAuthority = 2130969242;

    public static int fontProviderCerts = 2130969243;

    public static int fontProviderFetchStrategy = 2130969245;

    public static int fontProviderFetchTimeout = 2130969246;

    public static int fontProviderPackage = 2130969247;

    public static int fontProviderQuery = 2130969248;

    public static int fontStyle = 2130969250;

    public static int fontVariationSettings = 2130969251;

    public static int fontWeight = 2130969252;

    public static int ttcIndex = 2130970256;
  }

  public static final class color {
    private color() {}

    public static int notification_action_color_filter = 2131100955;

    public static int notification_icon_bg_color = 2131100956;

    public static int ripple_material_light = 2131100999;

    public static int secondary_text_default_material_light = 2131101003;
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 2131165288;

    public static int compat_button_inset_vertical_material = 2131165289;

    public static int compat_button_padding_horizontal_material = 2131165290;

    public static int compat_button_padding_vertical_material = 2131165291;
    public static int compat_control_corner_material = 2131165292;

    public static int compat_notification_large_icon_max_height = 2131165293;

    public static int compat_notification_large_icon_max_width = 2131165294;

    public static int notification_action_icon_size = 2131166326;

    public static int notification_action_text_size = 2131166327;

    public static int notification_big_circle_margin = 2131166328;

    public static int notification_content_margin_start = 2131166329;

    public static int notification_large_icon_height = 2131166330;

    public static int notification_large_icon_width = 2131166331;

    public static int notification_main_column_padding_top = 2131166332;

    public static int notification_media_narrow_margin = 2131166333;

    public static int notification_right_icon_size = 2131166334;

    public static int notification_right_side_padding_top = 2131166335;

    public static int notification_small_icon_background_padding = 2131166336;

    public static int notification_small_icon_size_as_large = 2131166337;

    public static int notification_subtext_size = 2131166338;

    public static int notification_top_pad = 2131166339;

    public static int notification_top_pad_large_text = 2131166340;
  }

  public static final class drawable {
    private drawable() {}

    public static int notification_action_background = 2131232194;

    public static int notification_bg = 2131232195;

    public static int notification_bg_low = 2131232196;

    public static int notification_bg_low_normal = 2131232197;

    public static int notification_bg_low_pressed = 2131232198;

    public static int notification_bg_normal = 2131232199;

    public static int notification_bg_normal_pressed = 2131232200;

    public static int notification_icon_background = 2131232201;

    public static int notification_template_icon_bg = 2131232203;

    public static int notification_template_icon_low_bg = 2131232204;

    public static int notification_tile_bg = 2131232205;

    public static int notify_panel_notification_icon_bg = 2131232206;
  }

  public static final class id {
    private id() {}

    public static int action_container = 2131361908;
    public static int action_divider = 2131361910;

    public static int action_image = 2131361911;

    public static int action_text = 2131361918;

    public static int actions = 2131361919;
    public static int async = 2131361998;
    public static int blocking = 2131362120;
    public static int chronometer = 2131362273;

    public static int forever = 2131362592;

    public static int icon = 2131362780;

    public static int icon_group = 2131362784;

    public static int info = 2131362817;
    public static int italic = 2131363045;

    public static int line1 = 2131363107;

    public static int line3 = 2131363108;

    public static int normal = 2131363563;

    public static int notification_background = 2131363573;

    public static int notification_main_column = 2131363574;

    public static int notification_main_column_container = 2131363575;

    public static int right_icon = 2131363821;

    public static int right_side = 2131363822;

    public static int tag_transition_group = 2131364017;

    public static int tag_unhandled_key_event_manager = 2131364018;

    public static int tag_unhandled_key_listeners = 2131364019;

    public static int text = 2131364026;

    public static int text2 = 2131364028;

    public static int time = 2131364079;

    public static int title = 2131364088;
  }

  public static final class integer {
    private integer() {}

    public static int status_bar_notification_info_maxnum = 2131427407;
  }

  public static final class layout {
    private layout() {}

    public static int notification_action = 2131559010;

    public static int notification_action_tombstone = 2131559011;

    public static int notification_template_custom_big = 2131559018;

    public static int notification_template_icon_group = 2131559019;

    public static int notification_template_part_chronometer = 2131559023;

    public static int notification_template_part_time = 2131559024;
  }

  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow = 2131952481;
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 2132017776;

    public static int TextAppearance_Compat_Notification_Info = 2132017777;

    public static int TextAppearance_Compat_Notification_Line2 = 2132017779;

    public static int TextAppearance_Compat_Notification_Time = 2132017782;

    public static int TextAppearance_Compat_Notification_Title = 2132017784;

    public static int Widget_Compat_NotificationActionContainer = 2132018211;

    public static int Widget_Compat_NotificationActionText = 2132018212;
  }

  public static final class styleable {
    private styleable() {}

    /** Attributes that can be used with a ColorStateListItem. */
    public static int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968637, 2130969381 };

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_lStar = 4;

    /** Attributes that can be used with a FontFamily. */
    public static int[] FontFamily = { 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249 };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    /** Attributes that can be used with a FontFamilyFont. */
    public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969240, 2130969250, 2130969251, 2130969252, 2130970256 };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    /** Attributes that can be used with a GradientColor. */
    public static int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_type = 2;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    /** Attributes that can be used with a GradientColorItem. */
    public static int[] GradientColorItem = { 16843173, 16844052 };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;
  }
}
