/*
 * Holds the app's fixed tables as constant fields of one interface: lists of drawable resource
 * ids, int value lists whose lengths match some of those lists, empty placeholder arrays and a few
 * string names. Callers read the lists through the alias fields near the end, which point at the
 * same array objects, so a change to an element shows under both names. The two background lists
 * are the exception: Markers.append builds each as a new, longer copy with four extra drawables on
 * the end. Field initializers run in declaration order when the interface is initialized, so each
 * alias needs its source declared above it.
 */
package com.renlazo.kidsdrawing.drawables;

import com.renlazo.kidsdrawing.R;

/**
 * Every field here is implicitly public, static and final, so it is read without an instance.
 * Final fixes only the reference, not the array contents.
 */
public interface DrawingAssets {

    /**
     * Twelve values in which indices 7 to 11 repeat indices 1 to 5. Only index 6 differs from its
     * partner at index 0, so removing the second half changes just that one value.
     */
    int[] COLOR_ARRAY = {-3866044, -15324509, -351187, -10604747, -16601753, -16711680,
            -4193218, -15324509, -351187, -10604747, -16601753, -16711680};

    /**
     * Zero-length, so it has no element anyone could change. promoImageIds below aliases it, and
     * any loop over either name runs zero times.
     */
    int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * Same zero-length role for strings, aliased below as promoPackageNames.
     */
    String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * 44 ids, in numeric order except that paint_pencil9 and paint_pencil5 have swapped places.
     * For example, PENCILS_ARRAY[4] is paint_pencil9 and PENCILS_ARRAY[8] is paint_pencil5, so the
     * name suffix is not index plus one at those two slots.
     */
    int[] PENCILS_ARRAY = new int[]{
            R.drawable.paint_pencil1, R.drawable.paint_pencil2, R.drawable.paint_pencil3,
            R.drawable.paint_pencil4, R.drawable.paint_pencil9, R.drawable.paint_pencil6,
            R.drawable.paint_pencil7, R.drawable.paint_pencil8, R.drawable.paint_pencil5,
            R.drawable.paint_pencil10, R.drawable.paint_pencil11, R.drawable.paint_pencil12,
            R.drawable.paint_pencil13, R.drawable.paint_pencil14, R.drawable.paint_pencil15,
            R.drawable.paint_pencil16, R.drawable.paint_pencil17, R.drawable.paint_pencil18,
            R.drawable.paint_pencil19, R.drawable.paint_pencil20, R.drawable.paint_pencil21,
            R.drawable.paint_pencil22, R.drawable.paint_pencil23, R.drawable.paint_pencil24,
            R.drawable.paint_pencil25, R.drawable.paint_pencil26, R.drawable.paint_pencil27,
            R.drawable.paint_pencil28, R.drawable.paint_pencil29, R.drawable.paint_pencil30,
            R.drawable.paint_pencil31, R.drawable.paint_pencil32, R.drawable.paint_pencil33,
            R.drawable.paint_pencil34, R.drawable.paint_pencil35, R.drawable.paint_pencil36,
            R.drawable.paint_pencil37, R.drawable.paint_pencil38, R.drawable.paint_pencil39,
            R.drawable.paint_pencil40, R.drawable.paint_pencil41, R.drawable.paint_pencil42,
            R.drawable.paint_pencil43, R.drawable.paint_pencil44
    };

    /**
     * 44 values, the same length as PENCILS_ARRAY, so any index valid in one is valid in the
     * other. Adding or removing an entry in only one list breaks that match.
     */
    int[] PENCIL_COLOR_ARRAY = {
            -8716076, -4467712, -2843136, -2883583, -2883400,
            -11271980, -16741932, -16722884, -2883442, -9342607,
            -8098480, -6278092, -16731948, -16722743, -16722813,
            -8924160, -2830080, -2842880, -2850048, -2856448,
            -2861824, -2864384, -14634160, -9868951, -12350832,
            -12365168, -8567920, -7322761, -8145634, -7507131,
            -7518896, -2948978, -10813228, -12648236, -16774188,
            -16740652, -7143212, -4325164, -2883390, -2883439,
            -2883503, -2883562, -8684677, -14502626
    };

    /**
     * 81 ids in plain numeric order, so paint_brushN sits at index N − 1.
     */
    int[] BRUSHES_ARRAY = new int[]{
            R.drawable.paint_brush1, R.drawable.paint_brush2, R.drawable.paint_brush3,
            R.drawable.paint_brush4, R.drawable.paint_brush5, R.drawable.paint_brush6,
            R.drawable.paint_brush7, R.drawable.paint_brush8, R.drawable.paint_brush9,
            R.drawable.paint_brush10, R.drawable.paint_brush11, R.drawable.paint_brush12,
            R.drawable.paint_brush13, R.drawable.paint_brush14, R.drawable.paint_brush15,
            R.drawable.paint_brush16, R.drawable.paint_brush17, R.drawable.paint_brush18,
            R.drawable.paint_brush19, R.drawable.paint_brush20, R.drawable.paint_brush21,
            R.drawable.paint_brush22, R.drawable.paint_brush23, R.drawable.paint_brush24,
            R.drawable.paint_brush25, R.drawable.paint_brush26, R.drawable.paint_brush27,
            R.drawable.paint_brush28, R.drawable.paint_brush29, R.drawable.paint_brush30,
            R.drawable.paint_brush31, R.drawable.paint_brush32, R.drawable.paint_brush33,
            R.drawable.paint_brush34, R.drawable.paint_brush35, R.drawable.paint_brush36,
            R.drawable.paint_brush37, R.drawable.paint_brush38, R.drawable.paint_brush39,
            R.drawable.paint_brush40, R.drawable.paint_brush41, R.drawable.paint_brush42,
            R.drawable.paint_brush43, R.drawable.paint_brush44, R.drawable.paint_brush45,
            R.drawable.paint_brush46, R.drawable.paint_brush47, R.drawable.paint_brush48,
            R.drawable.paint_brush49, R.drawable.paint_brush50, R.drawable.paint_brush51,
            R.drawable.paint_brush52, R.drawable.paint_brush53, R.drawable.paint_brush54,
            R.drawable.paint_brush55, R.drawable.paint_brush56, R.drawable.paint_brush57,
            R.drawable.paint_brush58, R.drawable.paint_brush59, R.drawable.paint_brush60,
            R.drawable.paint_brush61, R.drawable.paint_brush62, R.drawable.paint_brush63,
            R.drawable.paint_brush64, R.drawable.paint_brush65, R.drawable.paint_brush66,
            R.drawable.paint_brush67, R.drawable.paint_brush68, R.drawable.paint_brush69,
            R.drawable.paint_brush70, R.drawable.paint_brush71, R.drawable.paint_brush72,
            R.drawable.paint_brush73, R.drawable.paint_brush74, R.drawable.paint_brush75,
            R.drawable.paint_brush76, R.drawable.paint_brush77, R.drawable.paint_brush78,
            R.drawable.paint_brush79, R.drawable.paint_brush80, R.drawable.paint_brush81
    };

    /**
     * 81 values, matching the length of BRUSHES_ARRAY. Its first 12 values are the first 12 of
     * PENCIL_COLOR_ARRAY in another order; index 0 here equals PENCIL_COLOR_ARRAY[11], and index
     * 10 equals PENCIL_COLOR_ARRAY[0].
     */
    int[] BRUSH_COLOR_ARRAY = {
            -6278092, -8098480, -9342607, -2883400, -16722884,
            -16741932, -2883442, -2883583, -2843136, -4467712,
            -8716076, -11271980, -7522090, -2621440, -2282496,
            -49920, -37312, -4246004, -2604267, -37632,
            -10752, -5632, -256, -115, -688361,
            -415707, -278483, -10167017, -8978685, -5046439,
            -13407970, -16728155, -14816842, -10158118, -5767189,
            -43972, -100321, -10703, -12720835, -11019552,
            -15104526, -8105754, -3062037, -13027015, -5920853,
            -7938211, -2514451, -41416, -53959, -13129248,
            -16614657, -10922536, -1902629, -46461, -10757398,
            -13309, -4056997, -476208, -1499549, -44462,
            -14606047, -9079435, -4776932, -5635841, -2817799,
            -1408772, -11922292, -9823334, -7461718, -10354454,
            -10149889, -13558894, -14273992, -13154481, -11243910,
            -8875876, -1118482, -12703965, -11652050, -10665929,
            -8825528
    };

    /**
     * 42 ids in numeric order, the same length as MG_DRAWABLE_ARRAY below, so mg_btnN and mgN both
     * sit at index N − 1.
     */
    int[] MG_BUTTON_ARRAY = new int[]{
            R.drawable.mg_btn1, R.drawable.mg_btn2, R.drawable.mg_btn3,
            R.drawable.mg_btn4, R.drawable.mg_btn5, R.drawable.mg_btn6,
            R.drawable.mg_btn7, R.drawable.mg_btn8, R.drawable.mg_btn9,
            R.drawable.mg_btn10, R.drawable.mg_btn11, R.drawable.mg_btn12,
            R.drawable.mg_btn13, R.drawable.mg_btn14, R.drawable.mg_btn15,
            R.drawable.mg_btn16, R.drawable.mg_btn17, R.drawable.mg_btn18,
            R.drawable.mg_btn19, R.drawable.mg_btn20, R.drawable.mg_btn21,
            R.drawable.mg_btn22, R.drawable.mg_btn23, R.drawable.mg_btn24,
            R.drawable.mg_btn25, R.drawable.mg_btn26, R.drawable.mg_btn27,
            R.drawable.mg_btn28, R.drawable.mg_btn29, R.drawable.mg_btn30,
            R.drawable.mg_btn31, R.drawable.mg_btn32, R.drawable.mg_btn33,
            R.drawable.mg_btn34, R.drawable.mg_btn35, R.drawable.mg_btn36,
            R.drawable.mg_btn37, R.drawable.mg_btn38, R.drawable.mg_btn39,
            R.drawable.mg_btn40, R.drawable.mg_btn41, R.drawable.mg_btn42
    };

    /**
     * 42 ids, one per entry of MG_BUTTON_ARRAY, at the same indices.
     */
    int[] MG_DRAWABLE_ARRAY = new int[]{
            R.drawable.mg1, R.drawable.mg2, R.drawable.mg3,
            R.drawable.mg4, R.drawable.mg5, R.drawable.mg6,
            R.drawable.mg7, R.drawable.mg8, R.drawable.mg9,
            R.drawable.mg10, R.drawable.mg11, R.drawable.mg12,
            R.drawable.mg13, R.drawable.mg14, R.drawable.mg15,
            R.drawable.mg16, R.drawable.mg17, R.drawable.mg18,
            R.drawable.mg19, R.drawable.mg20, R.drawable.mg21,
            R.drawable.mg22, R.drawable.mg23, R.drawable.mg24,
            R.drawable.mg25, R.drawable.mg26, R.drawable.mg27,
            R.drawable.mg28, R.drawable.mg29, R.drawable.mg30,
            R.drawable.mg31, R.drawable.mg32, R.drawable.mg33,
            R.drawable.mg34, R.drawable.mg35, R.drawable.mg36,
            R.drawable.mg37, R.drawable.mg38, R.drawable.mg39,
            R.drawable.mg40, R.drawable.mg41, R.drawable.mg42
    };

    /**
     * A one-element list. The same id also appears in CLIP_ART_ARRAY1 and IMAGE_ARRAY.
     */
    int[] LOGO_ARRAY = {R.drawable.logo_icon_kids4};

    /**
     * Fields 1 to 25 are each a separate zero-length array, so comparing any two with == gives
     * false even though both are empty. In this interface, only 1 to 6 get alias names below.
     */
    int[] EMPTY_INT_ARRAY_1 = new int[0];
    int[] EMPTY_INT_ARRAY_2 = new int[0];
    int[] EMPTY_INT_ARRAY_3 = new int[0];
    int[] EMPTY_INT_ARRAY_4 = new int[0];
    int[] EMPTY_INT_ARRAY_5 = new int[0];
    int[] EMPTY_INT_ARRAY_6 = new int[0];
    int[] EMPTY_INT_ARRAY_7 = new int[0];
    int[] EMPTY_INT_ARRAY_8 = new int[0];
    int[] EMPTY_INT_ARRAY_9 = new int[0];
    int[] EMPTY_INT_ARRAY_10 = new int[0];
    int[] EMPTY_INT_ARRAY_11 = new int[0];
    int[] EMPTY_INT_ARRAY_12 = new int[0];
    int[] EMPTY_INT_ARRAY_13 = new int[0];
    int[] EMPTY_INT_ARRAY_14 = new int[0];
    int[] EMPTY_INT_ARRAY_15 = new int[0];
    int[] EMPTY_INT_ARRAY_16 = new int[0];
    int[] EMPTY_INT_ARRAY_17 = new int[0];
    int[] EMPTY_INT_ARRAY_18 = new int[0];
    int[] EMPTY_INT_ARRAY_19 = new int[0];
    int[] EMPTY_INT_ARRAY_20 = new int[0];
    int[] EMPTY_INT_ARRAY_21 = new int[0];
    int[] EMPTY_INT_ARRAY_22 = new int[0];
    int[] EMPTY_INT_ARRAY_23 = new int[0];
    int[] EMPTY_INT_ARRAY_24 = new int[0];
    int[] EMPTY_INT_ARRAY_25 = new int[0];

    /**
     * 93 ids. na_cl39 is absent, so na_cl1 to na_cl38 fill indices 0 to 37, and na_cl40 onward
     * sits at its number minus 2 (na_cl77 at 75). The logo_icon_kids ids start at index 76, with
     * numbers 10, 12 and 18 skipped.
     */
    int[] CLIP_ART_ARRAY1 = new int[]{
            R.drawable.na_cl1, R.drawable.na_cl2, R.drawable.na_cl3,
            R.drawable.na_cl4, R.drawable.na_cl5, R.drawable.na_cl6,
            R.drawable.na_cl7, R.drawable.na_cl8, R.drawable.na_cl9,
            R.drawable.na_cl10, R.drawable.na_cl11, R.drawable.na_cl12,
            R.drawable.na_cl13, R.drawable.na_cl14, R.drawable.na_cl15,
            R.drawable.na_cl16, R.drawable.na_cl17, R.drawable.na_cl18,
            R.drawable.na_cl19, R.drawable.na_cl20, R.drawable.na_cl21,
            R.drawable.na_cl22, R.drawable.na_cl23, R.drawable.na_cl24,
            R.drawable.na_cl25, R.drawable.na_cl26, R.drawable.na_cl27,
            R.drawable.na_cl28, R.drawable.na_cl29, R.drawable.na_cl30,
            R.drawable.na_cl31, R.drawable.na_cl32, R.drawable.na_cl33,
            R.drawable.na_cl34, R.drawable.na_cl35, R.drawable.na_cl36,
            R.drawable.na_cl37, R.drawable.na_cl38, R.drawable.na_cl40,
            R.drawable.na_cl41, R.drawable.na_cl42, R.drawable.na_cl43,
            R.drawable.na_cl44, R.drawable.na_cl45, R.drawable.na_cl46,
            R.drawable.na_cl47, R.drawable.na_cl48, R.drawable.na_cl49,
            R.drawable.na_cl50, R.drawable.na_cl51, R.drawable.na_cl52,
            R.drawable.na_cl53, R.drawable.na_cl54, R.drawable.na_cl55,
            R.drawable.na_cl56, R.drawable.na_cl57, R.drawable.na_cl58,
            R.drawable.na_cl59, R.drawable.na_cl60, R.drawable.na_cl61,
            R.drawable.na_cl62, R.drawable.na_cl63, R.drawable.na_cl64,
            R.drawable.na_cl65, R.drawable.na_cl66, R.drawable.na_cl67,
            R.drawable.na_cl68, R.drawable.na_cl69, R.drawable.na_cl70,
            R.drawable.na_cl71, R.drawable.na_cl72, R.drawable.na_cl73,
            R.drawable.na_cl74, R.drawable.na_cl75, R.drawable.na_cl76,
            R.drawable.na_cl77, R.drawable.logo_icon_kids1, R.drawable.logo_icon_kids2,
            R.drawable.logo_icon_kids3, R.drawable.logo_icon_kids4, R.drawable.logo_icon_kids5,
            R.drawable.logo_icon_kids6, R.drawable.logo_icon_kids7, R.drawable.logo_icon_kids8,
            R.drawable.logo_icon_kids9, R.drawable.logo_icon_kids11, R.drawable.logo_icon_kids13,
            R.drawable.logo_icon_kids14, R.drawable.logo_icon_kids15, R.drawable.logo_icon_kids16,
            R.drawable.logo_icon_kids17, R.drawable.logo_icon_kids19, R.drawable.logo_icon_kids20
    };

    /**
     * The last 24 entries of CLIP_ART_ARRAY1 in the same order, so IMAGE_ARRAY[k] equals
     * CLIP_ART_ARRAY1[69 + k]. For example, k = 0 gives na_cl71. Editing the tail of one list
     * without the other breaks this match.
     */
    int[] IMAGE_ARRAY = {
            R.drawable.na_cl71, R.drawable.na_cl72, R.drawable.na_cl73, R.drawable.na_cl74, R.drawable.na_cl75, R.drawable.na_cl76,
            R.drawable.na_cl77, R.drawable.logo_icon_kids1, R.drawable.logo_icon_kids2, R.drawable.logo_icon_kids3, R.drawable.logo_icon_kids4,
            R.drawable.logo_icon_kids5, R.drawable.logo_icon_kids6, R.drawable.logo_icon_kids7, R.drawable.logo_icon_kids8, R.drawable.logo_icon_kids9,
            R.drawable.logo_icon_kids11, R.drawable.logo_icon_kids13, R.drawable.logo_icon_kids14, R.drawable.logo_icon_kids15, R.drawable.logo_icon_kids16,
            R.drawable.logo_icon_kids17, R.drawable.logo_icon_kids19, R.drawable.logo_icon_kids20
    };

    /**
     * More separate zero-length arrays. None of 26 to 32 is aliased in this interface.
     */
    int[] EMPTY_INT_ARRAY_26 = new int[0];
    int[] EMPTY_INT_ARRAY_27 = new int[0];
    int[] EMPTY_INT_ARRAY_28 = new int[0];
    int[] EMPTY_INT_ARRAY_29 = new int[0];
    int[] EMPTY_INT_ARRAY_30 = new int[0];
    int[] EMPTY_INT_ARRAY_31 = new int[0];

    /**
     * 101 ids, because bg78 is absent. bg1 to bg77 sit at their number minus 1, and from bg79 on
     * at their number minus 2, so bg102 is at index 100.
     */
    int[] BACKGROUND_ARRAY = new int[]{
            R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
            R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
            R.drawable.bg7, R.drawable.bg8, R.drawable.bg9,
            R.drawable.bg10, R.drawable.bg11, R.drawable.bg12,
            R.drawable.bg13, R.drawable.bg14, R.drawable.bg15,
            R.drawable.bg16, R.drawable.bg17, R.drawable.bg18,
            R.drawable.bg19, R.drawable.bg20, R.drawable.bg21,
            R.drawable.bg22, R.drawable.bg23, R.drawable.bg24,
            R.drawable.bg25, R.drawable.bg26, R.drawable.bg27,
            R.drawable.bg28, R.drawable.bg29, R.drawable.bg30,
            R.drawable.bg31, R.drawable.bg32, R.drawable.bg33,
            R.drawable.bg34, R.drawable.bg35, R.drawable.bg36,
            R.drawable.bg37, R.drawable.bg38, R.drawable.bg39,
            R.drawable.bg40, R.drawable.bg41, R.drawable.bg42,
            R.drawable.bg43, R.drawable.bg44, R.drawable.bg45,
            R.drawable.bg46, R.drawable.bg47, R.drawable.bg48,
            R.drawable.bg49, R.drawable.bg50, R.drawable.bg51,
            R.drawable.bg52, R.drawable.bg53, R.drawable.bg54,
            R.drawable.bg55, R.drawable.bg56, R.drawable.bg57,
            R.drawable.bg58, R.drawable.bg59, R.drawable.bg60,
            R.drawable.bg61, R.drawable.bg62, R.drawable.bg63,
            R.drawable.bg64, R.drawable.bg65, R.drawable.bg66,
            R.drawable.bg67, R.drawable.bg68, R.drawable.bg69,
            R.drawable.bg70, R.drawable.bg71, R.drawable.bg72,
            R.drawable.bg73, R.drawable.bg74, R.drawable.bg75,
            R.drawable.bg76, R.drawable.bg77, R.drawable.bg79,
            R.drawable.bg80, R.drawable.bg81, R.drawable.bg82,
            R.drawable.bg83, R.drawable.bg84, R.drawable.bg85,
            R.drawable.bg86, R.drawable.bg87, R.drawable.bg88,
            R.drawable.bg89, R.drawable.bg90, R.drawable.bg91,
            R.drawable.bg92, R.drawable.bg93, R.drawable.bg94,
            R.drawable.bg95, R.drawable.bg96, R.drawable.bg97,
            R.drawable.bg98, R.drawable.bg99, R.drawable.bg100,
            R.drawable.bg101, R.drawable.bg102
    };

    /**
     * Same 101-entry layout as BACKGROUND_ARRAY with the same number skipped, so an index picks
     * entries with matching numbers in both lists.
     */
    int[] EASY_BACKGROUND_ARRAY = new int[]{
            R.drawable.bg_easy1, R.drawable.bg_easy2, R.drawable.bg_easy3,
            R.drawable.bg_easy4, R.drawable.bg_easy5, R.drawable.bg_easy6,
            R.drawable.bg_easy7, R.drawable.bg_easy8, R.drawable.bg_easy9,
            R.drawable.bg_easy10, R.drawable.bg_easy11, R.drawable.bg_easy12,
            R.drawable.bg_easy13, R.drawable.bg_easy14, R.drawable.bg_easy15,
            R.drawable.bg_easy16, R.drawable.bg_easy17, R.drawable.bg_easy18,
            R.drawable.bg_easy19, R.drawable.bg_easy20, R.drawable.bg_easy21,
            R.drawable.bg_easy22, R.drawable.bg_easy23, R.drawable.bg_easy24,
            R.drawable.bg_easy25, R.drawable.bg_easy26, R.drawable.bg_easy27,
            R.drawable.bg_easy28, R.drawable.bg_easy29, R.drawable.bg_easy30,
            R.drawable.bg_easy31, R.drawable.bg_easy32, R.drawable.bg_easy33,
            R.drawable.bg_easy34, R.drawable.bg_easy35, R.drawable.bg_easy36,
            R.drawable.bg_easy37, R.drawable.bg_easy38, R.drawable.bg_easy39,
            R.drawable.bg_easy40, R.drawable.bg_easy41, R.drawable.bg_easy42,
            R.drawable.bg_easy43, R.drawable.bg_easy44, R.drawable.bg_easy45,
            R.drawable.bg_easy46, R.drawable.bg_easy47, R.drawable.bg_easy48,
            R.drawable.bg_easy49, R.drawable.bg_easy50, R.drawable.bg_easy51,
            R.drawable.bg_easy52, R.drawable.bg_easy53, R.drawable.bg_easy54,
            R.drawable.bg_easy55, R.drawable.bg_easy56, R.drawable.bg_easy57,
            R.drawable.bg_easy58, R.drawable.bg_easy59, R.drawable.bg_easy60,
            R.drawable.bg_easy61, R.drawable.bg_easy62, R.drawable.bg_easy63,
            R.drawable.bg_easy64, R.drawable.bg_easy65, R.drawable.bg_easy66,
            R.drawable.bg_easy67, R.drawable.bg_easy68, R.drawable.bg_easy69,
            R.drawable.bg_easy70, R.drawable.bg_easy71, R.drawable.bg_easy72,
            R.drawable.bg_easy73, R.drawable.bg_easy74, R.drawable.bg_easy75,
            R.drawable.bg_easy76, R.drawable.bg_easy77, R.drawable.bg_easy79,
            R.drawable.bg_easy80, R.drawable.bg_easy81, R.drawable.bg_easy82,
            R.drawable.bg_easy83, R.drawable.bg_easy84, R.drawable.bg_easy85,
            R.drawable.bg_easy86, R.drawable.bg_easy87, R.drawable.bg_easy88,
            R.drawable.bg_easy89, R.drawable.bg_easy90, R.drawable.bg_easy91,
            R.drawable.bg_easy92, R.drawable.bg_easy93, R.drawable.bg_easy94,
            R.drawable.bg_easy95, R.drawable.bg_easy96, R.drawable.bg_easy97,
            R.drawable.bg_easy98, R.drawable.bg_easy99, R.drawable.bg_easy100,
            R.drawable.bg_easy101, R.drawable.bg_easy102
    };

    /**
     * Another zero-length array, not aliased below.
     */
    int[] EMPTY_INT_ARRAY_32 = new int[0];

    /**
     * public static final is what an interface field gets anyway. The four names keep entries 1 to
     * 3 equal to the strings in the three single-name arrays below.
     */
    public static final String[] art_file_name = new String[]{
            "name_art_files", "one_word_art", "two_word_art", "three_word_art"
    };

    /**
     * Holds the same literal as art_file_name[1]. Java interns string literals, so the two
     * elements are even the same object.
     */
    String[] _one_word = new String[]{"one_word_art"};

    /**
     * Matches art_file_name[2].
     */
    String[] _two_word = new String[]{"two_word_art"};

    /**
     * Matches art_file_name[3].
     */
    String[] _three_word = new String[]{"three_word_art"};

    // The names the screens read, as the same arrays as above.
    int[] pencilDrawableIds = PENCILS_ARRAY;
    /**
     * Each alias copies only the reference, so pencilColors[i] = x also changes
     * PENCIL_COLOR_ARRAY[i]. The source field must stay declared above, or the initializer becomes
     * an illegal forward reference.
     */
    int[] pencilColors = PENCIL_COLOR_ARRAY;
    int[] brushDrawableIds = BRUSHES_ARRAY;
    int[] brushColors = BRUSH_COLOR_ARRAY;
    int[] mgButtonDrawableIds = MG_BUTTON_ARRAY;
    int[] mgDrawableIds = MG_DRAWABLE_ARRAY;
    int[] clipArtIds = CLIP_ART_ARRAY1;
    int[] paletteColors = COLOR_ARRAY;
    /**
     * Aliases IMAGE_ARRAY, so its 24 entries are the tail of the array clipArtIds also points at.
     */
    int[] lockedStickerIds = IMAGE_ARRAY;
    /**
     * Zero-length, like promoImageIds below; code that walks these two finds nothing.
     */
    String[] promoPackageNames = EMPTY_STRING_ARRAY;
    int[] promoImageIds = EMPTY_INT_ARRAY;
    /**
     * These six alias EMPTY_INT_ARRAY_1 to _6 in order. Each has length 0, so any index into them
     * throws ArrayIndexOutOfBoundsException.
     */
    int[] reservedInts1 = EMPTY_INT_ARRAY_1;
    int[] heartIds = EMPTY_INT_ARRAY_2;
    int[] featherIds = EMPTY_INT_ARRAY_3;
    int[] strokeIds = EMPTY_INT_ARRAY_4;
    int[] smileyIds = EMPTY_INT_ARRAY_5;
    int[] symbolIds = EMPTY_INT_ARRAY_6;

    /**
     * The background picker's lists: the bundled backgrounds, then white, camera, gallery and the
     * colour picker. Index 0 stays bg1 / bg_easy1.
     */
    int[] backgroundIds = Markers.append(BACKGROUND_ARRAY);
    /**
     * Unlike the aliases, each call to append returns a new array, so the two background fields
     * share no storage with their sources or each other. With 101 ids, the result has 105 entries:
     * b0 at 101, b_camera at 102, b_gallery at 103 and text_color_picker at 104.
     */
    int[] easyBackgroundIds = Markers.append(EASY_BACKGROUND_ARRAY);

    /**
     * A member class of an interface is implicitly public and static. Its private append can still
     * be called from the interface's field initializers, because Java allows access to private
     * members anywhere in the same top-level type.
     */
    final class Markers {
        /**
         * Returns ids followed by the four marker ids, leaving ids itself unchanged. An empty ids
         * gives just the four markers, and a null ids throws NullPointerException at ids.length.
         */
        private static int[] append(int[] ids) {
            // Built anew on each call, so no caller holds this array and the fixed order b0,
            // camera, gallery, picker always reaches the output.
            int[] markers = {R.drawable.b0, R.drawable.b_camera, R.drawable.b_gallery,
                    R.drawable.text_color_picker};
            // copyOf keeps ids in slots 0 to ids.length − 1 and zero-fills the four extra slots.
            int[] all = java.util.Arrays.copyOf(ids, ids.length + markers.length);
            // Overwrites the zero-filled tail; without this step, the last four entries would stay
            // 0 instead of marker ids.
            System.arraycopy(markers, 0, all, ids.length, markers.length);
            return all;
        }
    }
}
