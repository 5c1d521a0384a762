package android.support.compat;

/**
 * Integer resource ids grouped by kind. The values must match the packaged resource table, so they
 * must not be renumbered or reused. Each id has the form 0xPPTTEEEE: package, type, entry.
 */
public final class R {

    // attribute ids
    public static final class attr {
        public static final int alpha = 2130837546;
        public static final int font = 2130837627;
        public static final int fontProviderAuthority = 2130837629;
        public static final int fontProviderCerts = 2130837630;
        public static final int fontProviderFetchStrategy = 2130837631;
        public static final int fontProviderFetchTimeout = 2130837632;
        public static final int fontProviderPackage = 2130837633;
        public static final int fontProviderQuery = 2130837634;
        public static final int fontStyle = 2130837635;
        public static final int fontVariationSettings = 2130837636;
        public static final int fontWeight = 2130837637;
        public static final int ttcIndex = 2130837774;
    }

    // dimension ids
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034189;
        public static final int compat_button_inset_vertical_material = 2131034190;
        public static final int compat_button_padding_horizontal_material = 2131034191;
        public static final int compat_button_padding_vertical_material = 2131034192;
        public static final int compat_control_corner_material = 2131034193;
        public static final int compat_notification_large_icon_max_height = 2131034194;
        public static final int compat_notification_large_icon_max_width = 2131034195;
        public static final int notification_action_icon_size = 2131034207;
        public static final int notification_action_text_size = 2131034208;
        public static final int notification_big_circle_margin = 2131034209;
        public static final int notification_content_margin_start = 2131034210;
        public static final int notification_large_icon_height = 2131034211;
        public static final int notification_large_icon_width = 2131034212;
        public static final int notification_main_column_padding_top = 2131034213;
        public static final int notification_media_narrow_margin = 2131034214;
        public static final int notification_right_icon_size = 2131034215;
        public static final int notification_right_side_padding_top = 2131034216;
        public static final int notification_small_icon_background_padding = 2131034217;
        public static final int notification_small_icon_size_as_large = 2131034218;
        public static final int notification_subtext_size = 2131034219;
        public static final int notification_top_pad = 2131034220;
        public static final int notification_top_pad_large_text = 2131034221;
    }

    // view ids
    public static final class id {
        public static final int action_container = 2131165204;
        public static final int action_divider = 2131165206;
        public static final int action_image = 2131165207;
        public static final int action_text = 2131165213;
        public static final int actions = 2131165214;
        public static final int async = 2131165239;
        public static final int blocking = 2131165242;
        public static final int chronometer = 2131165256;
        public static final int forever = 2131165384;
        public static final int icon = 2131165392;
        public static final int icon_group = 2131165393;
        public static final int info = 2131165407;
        public static final int italic = 2131165408;
        public static final int line1 = 2131165415;
        public static final int line3 = 2131165416;
        public static final int normal = 2131165468;
        public static final int notification_background = 2131165469;
        public static final int notification_main_column = 2131165470;
        public static final int notification_main_column_container = 2131165471;
        public static final int right_icon = 2131165515;
        public static final int right_side = 2131165516;
        public static final int tag_transition_group = 2131165558;
        public static final int tag_unhandled_key_event_manager = 2131165559;
        public static final int tag_unhandled_key_listeners = 2131165560;
        public static final int text = 2131165561;
        public static final int text2 = 2131165562;
        public static final int time = 2131165570;
        public static final int title = 2131165571;
    }

    // styleable attribute arrays and the indices into them
    public static final class styleable {
        /**
         * These three indices point into the array below: 0 is android color, 1 is android alpha,
         * 2 is attr.alpha.
         */
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, attr.alpha};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * Framework attributes take slots 0 to 4 and the attr versions take slots 5 to 9. Both
         * forms of font, style, weight, ttcIndex and variation settings can therefore be read.
         */
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, attr.font, attr.fontStyle, attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        /**
         * The font provider indices run 0 to 5 in the same order as the FontFamily array below.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};
        /**
         * Indices are grouped by name here, not by value. Array order is start/end color (0 to 1),
         * type (2), center (3 to 4), radius (5), tileMode (6), centerColor (7), then startX to
         * endY (8 to 11).
         */
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] GradientColor = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    }
}
