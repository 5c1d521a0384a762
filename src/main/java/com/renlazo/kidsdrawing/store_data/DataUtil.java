/*
 * Translates between Android drawable resource ids and small fixed numbers for backgrounds,
 * stickers, and the mg and logo_icon_kids drawables. Each kind has a forward method, from resource
 * id to number, and an inverse, from number to resource id. Both are written as switch statements,
 * and a pair must list the same entries for a round trip to give back its input. Unmatched input
 * never throws; each method falls back to a fixed number or drawable. The last method passes one
 * scale ratio to every element of a NameArtClass's two arrays.
 */
package com.renlazo.kidsdrawing.store_data;

import com.renlazo.kidsdrawing.R;

/**
 * Holds only static methods and no fields, so calls share no state and may come in any order. The
 * tables come in forward and inverse pairs. When a drawable is added, removed or renumbered,
 * change both halves of its pair. Otherwise a number saved from one half resolves to a fallback
 * drawable in the other. Numbers are not unique across kinds: backgrounds and stickers both use
 * 501 and 502. A stored number therefore means something only together with the kind it came from.
 */
public class DataUtil {

    /**
     * Returns the fixed background number for a background drawable resource id. Plain backgrounds
     * map to 100 plus their suffix and easy backgrounds to 400 plus theirs, so bg7 gives 107 and
     * bg_easy12 gives 412. Any resource id not listed leaves the result at 101, including one for
     * a sticker or mg drawable. That is the same number bg1 gets, so the result alone cannot tell
     * a bad input apart from bg1. Passing the result to getBGResIDForId gives the drawable back.
     */
    public static int getBGIDForResID(int bg) {

        // Starting value, kept when no case matches because the switch has no default branch; it
        // equals the number bg1 is given below.
        int id = 101;
        // The case labels are R.drawable fields, so this switch compiles only while those fields
        // are compile-time constants. Each case assigns and then breaks. Without a break the case
        // would fall through and overwrite id with the next entry's number.
        switch (bg) {
            // First plain block: bgN becomes 100 + N, from bg1 as 101 through bg19 as 119.
            case R.drawable.bg1:
                id = 101;
                break;
            case R.drawable.bg2:
                id = 102;
                break;
            case R.drawable.bg3:
                id = 103;
                break;
            case R.drawable.bg4:
                id = 104;
                break;
            case R.drawable.bg5:
                id = 105;
                break;
            case R.drawable.bg6:
                id = 106;
                break;
            case R.drawable.bg7:
                id = 107;
                break;
            case R.drawable.bg8:
                id = 108;
                break;
            case R.drawable.bg9:
                id = 109;
                break;
            case R.drawable.bg10:
                id = 110;
                break;
            case R.drawable.bg11:
                id = 111;
                break;
            case R.drawable.bg12:
                id = 112;
                break;
            case R.drawable.bg13:
                id = 113;
                break;
            case R.drawable.bg14:
                id = 114;
                break;
            case R.drawable.bg15:
                id = 115;
                break;
            case R.drawable.bg16:
                id = 116;
                break;
            case R.drawable.bg17:
                id = 117;
                break;
            case R.drawable.bg18:
                id = 118;
                break;
            case R.drawable.bg19:
                id = 119;
                break;

            // The 100 + N rule continues, so bg20 gives 120 and bg29 gives 129. For suffixes below
            // 100 the last two digits of the number repeat the drawable suffix.
            case R.drawable.bg20:
                id = 120;
                break;
            case R.drawable.bg21:
                id = 121;
                break;
            case R.drawable.bg22:
                id = 122;
                break;
            case R.drawable.bg23:
                id = 123;
                break;
            case R.drawable.bg24:
                id = 124;
                break;
            case R.drawable.bg25:
                id = 125;
                break;
            case R.drawable.bg26:
                id = 126;
                break;
            case R.drawable.bg27:
                id = 127;
                break;
            case R.drawable.bg28:
                id = 128;
                break;
            case R.drawable.bg29:
                id = 129;
                break;

            // bg30 to bg39 give 130 to 139, which getBGResIDForId turns back through its matching
            // cases 130 to 139.
            case R.drawable.bg30:
                id = 130;
                break;
            case R.drawable.bg31:
                id = 131;
                break;
            case R.drawable.bg32:
                id = 132;
                break;
            case R.drawable.bg33:
                id = 133;
                break;
            case R.drawable.bg34:
                id = 134;
                break;
            case R.drawable.bg35:
                id = 135;
                break;
            case R.drawable.bg36:
                id = 136;
                break;
            case R.drawable.bg37:
                id = 137;
                break;
            case R.drawable.bg38:
                id = 138;
                break;
            case R.drawable.bg39:
                id = 139;
                break;

            // bg40 through bg59 follow the same rule; for example, bg48 gives 148 and bg55 gives
            // 155.
            case R.drawable.bg40:
                id = 140;
                break;
            case R.drawable.bg41:
                id = 141;
                break;
            case R.drawable.bg42:
                id = 142;
                break;
            case R.drawable.bg43:
                id = 143;
                break;
            case R.drawable.bg44:
                id = 144;
                break;
            case R.drawable.bg45:
                id = 145;
                break;
            case R.drawable.bg46:
                id = 146;
                break;
            case R.drawable.bg47:
                id = 147;
                break;
            case R.drawable.bg48:
                id = 148;
                break;
            case R.drawable.bg49:
                id = 149;
                break;
            case R.drawable.bg50:
                id = 150;
                break;
            case R.drawable.bg51:
                id = 151;
                break;
            case R.drawable.bg52:
                id = 152;
                break;
            case R.drawable.bg53:
                id = 153;
                break;
            case R.drawable.bg54:
                id = 154;
                break;
            case R.drawable.bg55:
                id = 155;
                break;
            case R.drawable.bg56:
                id = 156;
                break;
            case R.drawable.bg57:
                id = 157;
                break;
            case R.drawable.bg58:
                id = 158;
                break;
            case R.drawable.bg59:
                id = 159;
                break;

            // bg60 through bg77 continue the sequence up to 177, just before the gap below.
            case R.drawable.bg60:
                id = 160;
                break;
            case R.drawable.bg61:
                id = 161;
                break;
            case R.drawable.bg62:
                id = 162;
                break;
            case R.drawable.bg63:
                id = 163;
                break;
            case R.drawable.bg64:
                id = 164;
                break;
            case R.drawable.bg65:
                id = 165;
                break;
            case R.drawable.bg66:
                id = 166;
                break;
            case R.drawable.bg67:
                id = 167;
                break;
            case R.drawable.bg68:
                id = 168;
                break;
            case R.drawable.bg69:
                id = 169;
                break;
            case R.drawable.bg70:
                id = 170;
                break;
            case R.drawable.bg71:
                id = 171;
                break;
            case R.drawable.bg72:
                id = 172;
                break;
            case R.drawable.bg73:
                id = 173;
                break;
            case R.drawable.bg74:
                id = 174;
                break;
            case R.drawable.bg75:
                id = 175;
                break;
            case R.drawable.bg76:
                id = 176;
                break;
            case R.drawable.bg77:
                id = 177;
                break;
            // No bg78 case exists, so the sequence jumps from 177 to 179 and this method never
            // produces 178. getBGResIDForId has no case for 178 either and returns bg1 for it.
            case R.drawable.bg79:
                id = 179;
                break;
            case R.drawable.bg80:
                id = 180;
                break;
            case R.drawable.bg81:
                id = 181;
                break;
            case R.drawable.bg82:
                id = 182;
                break;
            case R.drawable.bg83:
                id = 183;
                break;
            case R.drawable.bg84:
                id = 184;
                break;
            case R.drawable.bg85:
                id = 185;
                break;
            case R.drawable.bg86:
                id = 186;
                break;
            case R.drawable.bg87:
                id = 187;
                break;
            case R.drawable.bg88:
                id = 188;
                break;
            case R.drawable.bg89:
                id = 189;
                break;
            case R.drawable.bg90:
                id = 190;
                break;
            case R.drawable.bg91:
                id = 191;
                break;
            case R.drawable.bg92:
                id = 192;
                break;
            case R.drawable.bg93:
                id = 193;
                break;
            case R.drawable.bg94:
                id = 194;
                break;
            case R.drawable.bg95:
                id = 195;
                break;
            case R.drawable.bg96:
                id = 196;
                break;
            case R.drawable.bg97:
                id = 197;
                break;
            case R.drawable.bg98:
                id = 198;
                break;
            case R.drawable.bg99:
                id = 199;
                break;
            // The three-digit suffixes keep the rule: bg100 gives 200, and bg102, the last plain
            // background, gives 202. That top value stays below 401, so plain and easy background
            // numbers never overlap.
            case R.drawable.bg100:
                id = 200;
                break;
            case R.drawable.bg101:
                id = 201;
                break;
            case R.drawable.bg102:
                id = 202;
                break;
            // Easy backgrounds use a separate block in which bg_easyN becomes 400 + N, starting
            // with bg_easy1 as 401. The offset of 400 keeps them apart from the plain range 101 to
            // 202.
            case R.drawable.bg_easy1:
                id = 401;
                break;
            case R.drawable.bg_easy2:
                id = 402;
                break;
            case R.drawable.bg_easy3:
                id = 403;
                break;
            case R.drawable.bg_easy4:
                id = 404;
                break;
            case R.drawable.bg_easy5:
                id = 405;
                break;
            case R.drawable.bg_easy6:
                id = 406;
                break;
            case R.drawable.bg_easy7:
                id = 407;
                break;
            case R.drawable.bg_easy8:
                id = 408;
                break;
            case R.drawable.bg_easy9:
                id = 409;
                break;
            case R.drawable.bg_easy10:
                id = 410;
                break;
            case R.drawable.bg_easy11:
                id = 411;
                break;
            case R.drawable.bg_easy12:
                id = 412;
                break;
            case R.drawable.bg_easy13:
                id = 413;
                break;
            case R.drawable.bg_easy14:
                id = 414;
                break;
            case R.drawable.bg_easy15:
                id = 415;
                break;
            case R.drawable.bg_easy16:
                id = 416;
                break;
            case R.drawable.bg_easy17:
                id = 417;
                break;
            case R.drawable.bg_easy18:
                id = 418;
                break;
            case R.drawable.bg_easy19:
                id = 419;
                break;

            // bg_easy20 through bg_easy39 give 420 through 439.
            case R.drawable.bg_easy20:
                id = 420;
                break;
            case R.drawable.bg_easy21:
                id = 421;
                break;
            case R.drawable.bg_easy22:
                id = 422;
                break;
            case R.drawable.bg_easy23:
                id = 423;
                break;
            case R.drawable.bg_easy24:
                id = 424;
                break;
            case R.drawable.bg_easy25:
                id = 425;
                break;
            case R.drawable.bg_easy26:
                id = 426;
                break;
            case R.drawable.bg_easy27:
                id = 427;
                break;
            case R.drawable.bg_easy28:
                id = 428;
                break;
            case R.drawable.bg_easy29:
                id = 429;
                break;
            case R.drawable.bg_easy30:
                id = 430;
                break;
            case R.drawable.bg_easy31:
                id = 431;
                break;
            case R.drawable.bg_easy32:
                id = 432;
                break;
            case R.drawable.bg_easy33:
                id = 433;
                break;
            case R.drawable.bg_easy34:
                id = 434;
                break;
            case R.drawable.bg_easy35:
                id = 435;
                break;
            case R.drawable.bg_easy36:
                id = 436;
                break;
            case R.drawable.bg_easy37:
                id = 437;
                break;
            case R.drawable.bg_easy38:
                id = 438;
                break;
            case R.drawable.bg_easy39:
                id = 439;
                break;

            // bg_easy40 through bg_easy59 give 440 through 459; for example, bg_easy47 gives 447.
            case R.drawable.bg_easy40:
                id = 440;
                break;
            case R.drawable.bg_easy41:
                id = 441;
                break;
            case R.drawable.bg_easy42:
                id = 442;
                break;
            case R.drawable.bg_easy43:
                id = 443;
                break;
            case R.drawable.bg_easy44:
                id = 444;
                break;
            case R.drawable.bg_easy45:
                id = 445;
                break;
            case R.drawable.bg_easy46:
                id = 446;
                break;
            case R.drawable.bg_easy47:
                id = 447;
                break;
            case R.drawable.bg_easy48:
                id = 448;
                break;
            case R.drawable.bg_easy49:
                id = 449;
                break;
            case R.drawable.bg_easy50:
                id = 450;
                break;
            case R.drawable.bg_easy51:
                id = 451;
                break;
            case R.drawable.bg_easy52:
                id = 452;
                break;
            case R.drawable.bg_easy53:
                id = 453;
                break;
            case R.drawable.bg_easy54:
                id = 454;
                break;
            case R.drawable.bg_easy55:
                id = 455;
                break;
            case R.drawable.bg_easy56:
                id = 456;
                break;
            case R.drawable.bg_easy57:
                id = 457;
                break;
            case R.drawable.bg_easy58:
                id = 458;
                break;
            case R.drawable.bg_easy59:
                id = 459;
                break;

            // bg_easy60 through bg_easy77 give 460 through 477.
            case R.drawable.bg_easy60:
                id = 460;
                break;
            case R.drawable.bg_easy61:
                id = 461;
                break;
            case R.drawable.bg_easy62:
                id = 462;
                break;
            case R.drawable.bg_easy63:
                id = 463;
                break;
            case R.drawable.bg_easy64:
                id = 464;
                break;
            case R.drawable.bg_easy65:
                id = 465;
                break;
            case R.drawable.bg_easy66:
                id = 466;
                break;
            case R.drawable.bg_easy67:
                id = 467;
                break;
            case R.drawable.bg_easy68:
                id = 468;
                break;
            case R.drawable.bg_easy69:
                id = 469;
                break;
            case R.drawable.bg_easy70:
                id = 470;
                break;
            case R.drawable.bg_easy71:
                id = 471;
                break;
            case R.drawable.bg_easy72:
                id = 472;
                break;
            case R.drawable.bg_easy73:
                id = 473;
                break;
            case R.drawable.bg_easy74:
                id = 474;
                break;
            case R.drawable.bg_easy75:
                id = 475;
                break;
            case R.drawable.bg_easy76:
                id = 476;
                break;
            case R.drawable.bg_easy77:
                id = 477;
                break;
            // As in the plain block there is no bg_easy78 case, so 478 is never returned, and
            // bg_easy79 gives 479.
            case R.drawable.bg_easy79:
                id = 479;
                break;
            case R.drawable.bg_easy80:
                id = 480;
                break;
            case R.drawable.bg_easy81:
                id = 481;
                break;
            case R.drawable.bg_easy82:
                id = 482;
                break;
            case R.drawable.bg_easy83:
                id = 483;
                break;
            case R.drawable.bg_easy84:
                id = 484;
                break;
            case R.drawable.bg_easy85:
                id = 485;
                break;
            case R.drawable.bg_easy86:
                id = 486;
                break;
            case R.drawable.bg_easy87:
                id = 487;
                break;
            case R.drawable.bg_easy88:
                id = 488;
                break;
            case R.drawable.bg_easy89:
                id = 489;
                break;
            case R.drawable.bg_easy90:
                id = 490;
                break;
            case R.drawable.bg_easy91:
                id = 491;
                break;
            case R.drawable.bg_easy92:
                id = 492;
                break;
            case R.drawable.bg_easy93:
                id = 493;
                break;
            case R.drawable.bg_easy94:
                id = 494;
                break;
            case R.drawable.bg_easy95:
                id = 495;
                break;
            case R.drawable.bg_easy96:
                id = 496;
                break;
            case R.drawable.bg_easy97:
                id = 497;
                break;
            case R.drawable.bg_easy98:
                id = 498;
                break;
            case R.drawable.bg_easy99:
                id = 499;
                break;
            // bg_easy100 to bg_easy102 give 500 to 502. getStickerIDForResID also returns 501 and
            // 502. A stored 501 therefore resolves to bg_easy101 through getBGResIDForId but to
            // na_cl1 through getStickerResIdForId.
            case R.drawable.bg_easy100:
                id = 500;
                break;
            case R.drawable.bg_easy101:
                id = 501;
                break;
            case R.drawable.bg_easy102:
                id = 502;
                break;

        }

        // Holds either the matched case's number or the starting 101, so the result is always in
        // 101 to 177, 179 to 202, 401 to 477 or 479 to 502.
        return id;
    }

    /**
     * Inverse of getBGIDForResID: turns a stored background number back into its drawable resource
     * id. Each case returns directly, so no break is needed. For every number getBGIDForResID can
     * produce, this returns the drawable that produced it; for example, 145 gives bg45. Numbers
     * outside the listed ranges do not fail but fall to the bg1 return at the end. Examples are 0,
     * 178, 203, 478, or a sticker number such as 577.
     */
    public static int getBGResIDForId(int id) {

        // Switches on the plain int, so these case labels are literal numbers and do not depend on
        // the R.drawable fields being constants.
        switch (id) {
            // 101 to 109 give bg1 to bg9; subtracting 100 from the number gives the suffix.
            case 101:
                return R.drawable.bg1;

            case 102:
                return R.drawable.bg2;

            case 103:
                return R.drawable.bg3;

            case 104:
                return R.drawable.bg4;

            case 105:
                return R.drawable.bg5;

            case 106:
                return R.drawable.bg6;

            case 107:
                return R.drawable.bg7;

            case 108:
                return R.drawable.bg8;

            case 109:
                return R.drawable.bg9;

            // From 110 on, the same subtraction applies: 110 gives bg10 and 177 gives bg77.
            case 110:
                return R.drawable.bg10;
            case 111:
                return R.drawable.bg11;
            case 112:
                return R.drawable.bg12;
            case 113:
                return R.drawable.bg13;
            case 114:
                return R.drawable.bg14;
            case 115:
                return R.drawable.bg15;
            case 116:
                return R.drawable.bg16;
            case 117:
                return R.drawable.bg17;
            case 118:
                return R.drawable.bg18;
            case 119:
                return R.drawable.bg19;
            case 120:
                return R.drawable.bg20;
            case 121:
                return R.drawable.bg21;
            case 122:
                return R.drawable.bg22;
            case 123:
                return R.drawable.bg23;
            case 124:
                return R.drawable.bg24;
            case 125:
                return R.drawable.bg25;
            case 126:
                return R.drawable.bg26;
            case 127:
                return R.drawable.bg27;
            case 128:
                return R.drawable.bg28;
            case 129:
                return R.drawable.bg29;
            case 130:
                return R.drawable.bg30;
            case 131:
                return R.drawable.bg31;
            case 132:
                return R.drawable.bg32;
            case 133:
                return R.drawable.bg33;
            case 134:
                return R.drawable.bg34;
            case 135:
                return R.drawable.bg35;
            case 136:
                return R.drawable.bg36;
            case 137:
                return R.drawable.bg37;
            case 138:
                return R.drawable.bg38;
            case 139:
                return R.drawable.bg39;
            case 140:
                return R.drawable.bg40;
            case 141:
                return R.drawable.bg41;
            case 142:
                return R.drawable.bg42;
            case 143:
                return R.drawable.bg43;
            case 144:
                return R.drawable.bg44;
            case 145:
                return R.drawable.bg45;
            case 146:
                return R.drawable.bg46;
            case 147:
                return R.drawable.bg47;
            case 148:
                return R.drawable.bg48;
            case 149:
                return R.drawable.bg49;
            case 150:
                return R.drawable.bg50;
            case 151:
                return R.drawable.bg51;
            case 152:
                return R.drawable.bg52;
            case 153:
                return R.drawable.bg53;
            case 154:
                return R.drawable.bg54;
            case 155:
                return R.drawable.bg55;
            case 156:
                return R.drawable.bg56;
            case 157:
                return R.drawable.bg57;
            case 158:
                return R.drawable.bg58;
            case 159:
                return R.drawable.bg59;
            case 160:
                return R.drawable.bg60;
            case 161:
                return R.drawable.bg61;
            case 162:
                return R.drawable.bg62;
            case 163:
                return R.drawable.bg63;
            case 164:
                return R.drawable.bg64;
            case 165:
                return R.drawable.bg65;
            case 166:
                return R.drawable.bg66;
            case 167:
                return R.drawable.bg67;
            case 168:
                return R.drawable.bg68;
            case 169:
                return R.drawable.bg69;
            case 170:
                return R.drawable.bg70;
            case 171:
                return R.drawable.bg71;
            case 172:
                return R.drawable.bg72;
            case 173:
                return R.drawable.bg73;
            case 174:
                return R.drawable.bg74;
            case 175:
                return R.drawable.bg75;
            case 176:
                return R.drawable.bg76;
            case 177:
                return R.drawable.bg77;

            // 178 has no case, matching the missing bg78 in the forward table, so 178 reaches the
            // final return and yields bg1.
            case 179:
                return R.drawable.bg79;
            case 180:
                return R.drawable.bg80;
            case 181:
                return R.drawable.bg81;
            case 182:
                return R.drawable.bg82;
            case 183:
                return R.drawable.bg83;
            case 184:
                return R.drawable.bg84;
            case 185:
                return R.drawable.bg85;
            case 186:
                return R.drawable.bg86;
            case 187:
                return R.drawable.bg87;
            case 188:
                return R.drawable.bg88;
            case 189:
                return R.drawable.bg89;
            case 190:
                return R.drawable.bg90;
            case 191:
                return R.drawable.bg91;
            case 192:
                return R.drawable.bg92;
            case 193:
                return R.drawable.bg93;
            case 194:
                return R.drawable.bg94;
            case 195:
                return R.drawable.bg95;
            case 196:
                return R.drawable.bg96;
            case 197:
                return R.drawable.bg97;
            case 198:
                return R.drawable.bg98;
            case 199:
                return R.drawable.bg99;
            // 200 to 202 return bg100 to bg102, the top of the plain range.
            case 200:
                return R.drawable.bg100;
            case 201:
                return R.drawable.bg101;
            case 202:
                return R.drawable.bg102;

            // Easy range: subtracting 400 gives the suffix, so 401 gives bg_easy1 and 450 gives
            // bg_easy50.
            case 401:
                return R.drawable.bg_easy1;
            case 402:
                return R.drawable.bg_easy2;
            case 403:
                return R.drawable.bg_easy3;
            case 404:
                return R.drawable.bg_easy4;
            case 405:
                return R.drawable.bg_easy5;
            case 406:
                return R.drawable.bg_easy6;
            case 407:
                return R.drawable.bg_easy7;
            case 408:
                return R.drawable.bg_easy8;
            case 409:
                return R.drawable.bg_easy9;
            case 410:
                return R.drawable.bg_easy10;
            case 411:
                return R.drawable.bg_easy11;
            case 412:
                return R.drawable.bg_easy12;
            case 413:
                return R.drawable.bg_easy13;
            case 414:
                return R.drawable.bg_easy14;
            case 415:
                return R.drawable.bg_easy15;
            case 416:
                return R.drawable.bg_easy16;
            case 417:
                return R.drawable.bg_easy17;
            case 418:
                return R.drawable.bg_easy18;
            case 419:
                return R.drawable.bg_easy19;
            case 420:
                return R.drawable.bg_easy20;
            case 421:
                return R.drawable.bg_easy21;
            case 422:
                return R.drawable.bg_easy22;
            case 423:
                return R.drawable.bg_easy23;
            case 424:
                return R.drawable.bg_easy24;
            case 425:
                return R.drawable.bg_easy25;
            case 426:
                return R.drawable.bg_easy26;
            case 427:
                return R.drawable.bg_easy27;
            case 428:
                return R.drawable.bg_easy28;
            case 429:
                return R.drawable.bg_easy29;
            case 430:
                return R.drawable.bg_easy30;
            case 431:
                return R.drawable.bg_easy31;
            case 432:
                return R.drawable.bg_easy32;
            case 433:
                return R.drawable.bg_easy33;
            case 434:
                return R.drawable.bg_easy34;
            case 435:
                return R.drawable.bg_easy35;
            case 436:
                return R.drawable.bg_easy36;
            case 437:
                return R.drawable.bg_easy37;
            case 438:
                return R.drawable.bg_easy38;
            case 439:
                return R.drawable.bg_easy39;
            case 440:
                return R.drawable.bg_easy40;
            case 441:
                return R.drawable.bg_easy41;
            case 442:
                return R.drawable.bg_easy42;
            case 443:
                return R.drawable.bg_easy43;
            case 444:
                return R.drawable.bg_easy44;
            case 445:
                return R.drawable.bg_easy45;
            case 446:
                return R.drawable.bg_easy46;
            case 447:
                return R.drawable.bg_easy47;
            case 448:
                return R.drawable.bg_easy48;
            case 449:
                return R.drawable.bg_easy49;
            case 450:
                return R.drawable.bg_easy50;
            case 451:
                return R.drawable.bg_easy51;
            case 452:
                return R.drawable.bg_easy52;
            case 453:
                return R.drawable.bg_easy53;
            case 454:
                return R.drawable.bg_easy54;
            case 455:
                return R.drawable.bg_easy55;
            case 456:
                return R.drawable.bg_easy56;
            case 457:
                return R.drawable.bg_easy57;
            case 458:
                return R.drawable.bg_easy58;
            case 459:
                return R.drawable.bg_easy59;
            case 460:
                return R.drawable.bg_easy60;
            case 461:
                return R.drawable.bg_easy61;
            case 462:
                return R.drawable.bg_easy62;
            case 463:
                return R.drawable.bg_easy63;
            case 464:
                return R.drawable.bg_easy64;
            case 465:
                return R.drawable.bg_easy65;
            case 466:
                return R.drawable.bg_easy66;
            case 467:
                return R.drawable.bg_easy67;
            case 468:
                return R.drawable.bg_easy68;
            case 469:
                return R.drawable.bg_easy69;
            case 470:
                return R.drawable.bg_easy70;
            case 471:
                return R.drawable.bg_easy71;
            case 472:
                return R.drawable.bg_easy72;
            case 473:
                return R.drawable.bg_easy73;
            case 474:
                return R.drawable.bg_easy74;
            case 475:
                return R.drawable.bg_easy75;
            case 476:
                return R.drawable.bg_easy76;
            case 477:
                return R.drawable.bg_easy77;

            // 478 has no case and falls through to bg1, mirroring the missing bg_easy78 forward
            // entry.
            case 479:
                return R.drawable.bg_easy79;
            case 480:
                return R.drawable.bg_easy80;
            case 481:
                return R.drawable.bg_easy81;
            case 482:
                return R.drawable.bg_easy82;
            case 483:
                return R.drawable.bg_easy83;
            case 484:
                return R.drawable.bg_easy84;
            case 485:
                return R.drawable.bg_easy85;
            case 486:
                return R.drawable.bg_easy86;
            case 487:
                return R.drawable.bg_easy87;
            case 488:
                return R.drawable.bg_easy88;
            case 489:
                return R.drawable.bg_easy89;
            case 490:
                return R.drawable.bg_easy90;
            case 491:
                return R.drawable.bg_easy91;
            case 492:
                return R.drawable.bg_easy92;
            case 493:
                return R.drawable.bg_easy93;
            case 494:
                return R.drawable.bg_easy94;
            case 495:
                return R.drawable.bg_easy95;
            case 496:
                return R.drawable.bg_easy96;
            case 497:
                return R.drawable.bg_easy97;
            case 498:
                return R.drawable.bg_easy98;
            case 499:
                return R.drawable.bg_easy99;
            // 500 to 502 close the easy range; 501 and 502 are also sticker numbers, so only the
            // caller's knowledge of the kind picks this method over getStickerResIdForId.
            case 500:
                return R.drawable.bg_easy100;
            case 501:
                return R.drawable.bg_easy101;
            case 502:
                return R.drawable.bg_easy102;

        }

        // Fallback for any number not listed. getBGIDForResID also falls back, to 101, so an
        // unknown number becomes bg1 here and 101 on the way back. After one round trip an
        // unrecognised background therefore settles on bg1.
        return R.drawable.bg1;
    }

    /**
     * Returns the fixed number for an mg drawable: mgN gives N, from mg1 as 1 to mg42 as 42.
     * Unlike the background and sticker tables, this range has no gaps. Any other resource id
     * gives 1, the same number as mg1. The parameter is named id but holds a resource id, not one
     * of the returned numbers.
     */
    public static int getMagicFixIdForResId(int id) {

        // R.drawable case labels again, so the compile-time-constant requirement of
        // getBGIDForResID applies here too; each case returns directly.
        switch (id) {

            // For example, mg5 returns 5 and mg10 returns 10.
            case R.drawable.mg1:
                return 1;
            case R.drawable.mg2:
                return 2;
            case R.drawable.mg3:
                return 3;
            case R.drawable.mg4:
                return 4;
            case R.drawable.mg5:
                return 5;
            case R.drawable.mg6:
                return 6;
            case R.drawable.mg7:
                return 7;
            case R.drawable.mg8:
                return 8;
            case R.drawable.mg9:
                return 9;
            case R.drawable.mg10:
                return 10;

            case R.drawable.mg11:
                return 11;

            case R.drawable.mg12:
                return 12;

            case R.drawable.mg13:
                return 13;

            case R.drawable.mg14:
                return 14;

            case R.drawable.mg15:
                return 15;

            case R.drawable.mg16:
                return 16;

            case R.drawable.mg17:
                return 17;

            case R.drawable.mg18:
                return 18;

            case R.drawable.mg19:
                return 19;

            case R.drawable.mg20:
                return 20;


            // mg21 through mg40 keep the identity rule, returning 21 through 40.
            case R.drawable.mg21:
                return 21;

            case R.drawable.mg22:
                return 22;

            case R.drawable.mg23:
                return 23;

            case R.drawable.mg24:
                return 24;

            case R.drawable.mg25:
                return 25;

            case R.drawable.mg26:
                return 26;

            case R.drawable.mg27:
                return 27;

            case R.drawable.mg28:
                return 28;

            case R.drawable.mg29:
                return 29;

            case R.drawable.mg30:
                return 30;

            case R.drawable.mg31:
                return 31;

            case R.drawable.mg32:
                return 32;

            case R.drawable.mg33:
                return 33;

            case R.drawable.mg34:
                return 34;

            case R.drawable.mg35:
                return 35;

            case R.drawable.mg36:
                return 36;

            case R.drawable.mg37:
                return 37;

            case R.drawable.mg38:
                return 38;

            case R.drawable.mg39:
                return 39;

            case R.drawable.mg40:
                return 40;


            case R.drawable.mg41:
                return 41;

            // mg42 is the highest entry, matching the highest case, 42, in getMagicResIDForFixId.
            case R.drawable.mg42:
                return 42;
        }

        // Fallback for resource ids outside mg1 to mg42. It equals mg1's number, so passing the
        // result to getMagicResIDForFixId gives mg1 for any unknown drawable.
        return 1;
    }

    /**
     * Inverse of getMagicFixIdForResId: a number N from 1 to 42 returns the drawable mgN, so 17
     * gives mg17. Any other number returns mg1, including 0, negatives, and 43 and up.
     * getStickerIDForResID also returns 1 for unknown stickers, so a stored 1 means mg1 here but
     * logo_icon_kids1 in getStickerResIdForId.
     */
    public static int getMagicResIDForFixId(int id) {

        switch (id) {

            // Cases are literal numbers from 1 to 42 with no gaps, and each returns its drawable
            // directly.
            case 1:
                return R.drawable.mg1;

            case 2:
                return R.drawable.mg2;

            case 3:
                return R.drawable.mg3;

            case 4:
                return R.drawable.mg4;

            case 5:
                return R.drawable.mg5;

            case 6:
                return R.drawable.mg6;

            case 7:
                return R.drawable.mg7;

            case 8:
                return R.drawable.mg8;

            case 9:
                return R.drawable.mg9;

            case 10:
                return R.drawable.mg10;

            // From 11 on, the same identity holds: 11 gives mg11 and 30 gives mg30.
            case 11:
                return R.drawable.mg11;

            case 12:
                return R.drawable.mg12;

            case 13:
                return R.drawable.mg13;

            case 14:
                return R.drawable.mg14;


            case 15:
                return R.drawable.mg15;


            case 16:
                return R.drawable.mg16;


            case 17:
                return R.drawable.mg17;

            case 18:
                return R.drawable.mg18;

            case 19:
                return R.drawable.mg19;
            case 20:
                return R.drawable.mg20;

            case 21:
                return R.drawable.mg21;

            case 22:
                return R.drawable.mg22;

            case 23:
                return R.drawable.mg23;

            case 24:
                return R.drawable.mg24;


            case 25:
                return R.drawable.mg25;


            case 26:
                return R.drawable.mg26;


            case 27:
                return R.drawable.mg27;


            case 28:
                return R.drawable.mg28;


            case 29:
                return R.drawable.mg29;


            case 30:
                return R.drawable.mg30;


            case 31:
                return R.drawable.mg31;


            case 32:
                return R.drawable.mg32;


            case 33:
                return R.drawable.mg33;


            case 34:
                return R.drawable.mg34;


            case 35:
                return R.drawable.mg35;


            case 36:
                return R.drawable.mg36;


            case 37:
                return R.drawable.mg37;


            case 38:
                return R.drawable.mg38;


            case 39:
                return R.drawable.mg39;


            case 40:
                return R.drawable.mg40;


            case 41:
                return R.drawable.mg41;


            // 42 is the last mapped number; 43 and above fall to the final return.
            case 42:
                return R.drawable.mg42;
        }

        // Fallback drawable for every number outside 1 to 42.
        return R.drawable.mg1;
    }

    /**
     * Returns the fixed number for a sticker drawable. Two families share this table: na_clN gives
     * 500 + N and logo_icon_kidsN gives 3600 + N. So na_cl12 gives 512 and logo_icon_kids7 gives
     * 3607. Resource ids not listed give 1. Each case returns directly, unlike in getBGIDForResID,
     * so the local variable matters only when nothing matches.
     */
    public static int getStickerIDForResID(int sticker) {
        // Value for unmatched input. getStickerResIdForId has no case for 1, so 1 reaches that
        // method's default and comes back as logo_icon_kids1, not as the drawable passed here.
        int fixID = 1;

        switch (sticker) {
            // na_cl block: subtracting 500 from the result gives the suffix, so na_cl1 is 501 and
            // na_cl20 is 520.
            case R.drawable.na_cl1:
                return 501;
            case R.drawable.na_cl2:
                return 502;
            case R.drawable.na_cl3:
                return 503;
            case R.drawable.na_cl4:
                return 504;
            case R.drawable.na_cl5:
                return 505;
            case R.drawable.na_cl6:
                return 506;
            case R.drawable.na_cl7:
                return 507;
            case R.drawable.na_cl8:
                return 508;
            case R.drawable.na_cl9:
                return 509;
            case R.drawable.na_cl10:
                return 510;
            case R.drawable.na_cl11:
                return 511;
            case R.drawable.na_cl12:
                return 512;
            case R.drawable.na_cl13:
                return 513;
            case R.drawable.na_cl14:
                return 514;
            case R.drawable.na_cl15:
                return 515;
            case R.drawable.na_cl16:
                return 516;
            case R.drawable.na_cl17:
                return 517;
            case R.drawable.na_cl18:
                return 518;
            case R.drawable.na_cl19:
                return 519;
            case R.drawable.na_cl20:
                return 520;

            case R.drawable.na_cl21:
                return 521;
            case R.drawable.na_cl22:
                return 522;
            case R.drawable.na_cl23:
                return 523;
            case R.drawable.na_cl24:
                return 524;
            case R.drawable.na_cl25:
                return 525;
            case R.drawable.na_cl26:
                return 526;
            case R.drawable.na_cl27:
                return 527;
            case R.drawable.na_cl28:
                return 528;
            case R.drawable.na_cl29:
                return 529;
            case R.drawable.na_cl30:
                return 530;
            case R.drawable.na_cl31:
                return 531;
            case R.drawable.na_cl32:
                return 532;
            case R.drawable.na_cl33:
                return 533;
            case R.drawable.na_cl34:
                return 534;
            case R.drawable.na_cl35:
                return 535;
            case R.drawable.na_cl36:
                return 536;
            case R.drawable.na_cl37:
                return 537;
            case R.drawable.na_cl38:
                return 538;
            // No na_cl39 case exists, so 539 is never returned here, and getStickerResIdForId has
            // no case for 539 either.
            case R.drawable.na_cl40:
                return 540;
            case R.drawable.na_cl41:
                return 541;

            case R.drawable.na_cl42:
                return 542;
            case R.drawable.na_cl43:
                return 543;
            case R.drawable.na_cl44:
                return 544;
            case R.drawable.na_cl45:
                return 545;
            case R.drawable.na_cl46:
                return 546;
            case R.drawable.na_cl47:
                return 547;
            case R.drawable.na_cl48:
                return 548;
            case R.drawable.na_cl49:
                return 549;
            case R.drawable.na_cl50:
                return 550;
            case R.drawable.na_cl51:
                return 551;
            case R.drawable.na_cl52:
                return 552;
            case R.drawable.na_cl53:
                return 553;
            case R.drawable.na_cl54:
                return 554;
            case R.drawable.na_cl55:
                return 555;
            case R.drawable.na_cl56:
                return 556;
            case R.drawable.na_cl57:
                return 557;
            case R.drawable.na_cl58:
                return 558;
            case R.drawable.na_cl59:
                return 559;
            case R.drawable.na_cl60:
                return 560;
            case R.drawable.na_cl61:
                return 561;

            // na_cl62 through na_cl77 give 562 through 577, the top of the na_cl block and far
            // below the 3601 start of the logo block.
            case R.drawable.na_cl62:
                return 562;
            case R.drawable.na_cl63:
                return 563;
            case R.drawable.na_cl64:
                return 564;
            case R.drawable.na_cl65:
                return 565;
            case R.drawable.na_cl66:
                return 566;
            case R.drawable.na_cl67:
                return 567;
            case R.drawable.na_cl68:
                return 568;
            case R.drawable.na_cl69:
                return 569;
            case R.drawable.na_cl70:
                return 570;
            case R.drawable.na_cl71:
                return 571;
            case R.drawable.na_cl72:
                return 572;
            case R.drawable.na_cl73:
                return 573;
            case R.drawable.na_cl74:
                return 574;
            case R.drawable.na_cl75:
                return 575;
            case R.drawable.na_cl76:
                return 576;
            case R.drawable.na_cl77:
                return 577;
            // logo_icon_kids block: 3600 + N, so logo_icon_kids1 gives 3601. The block is not
            // contiguous: suffixes 10, 12 and 18 have no case here, so 3610, 3612 and 3618 are
            // never returned.
            case R.drawable.logo_icon_kids1:
                return 3601;
            case R.drawable.logo_icon_kids2:
                return 3602;
            case R.drawable.logo_icon_kids3:
                return 3603;
            case R.drawable.logo_icon_kids4:
                return 3604;
            case R.drawable.logo_icon_kids5:
                return 3605;
            case R.drawable.logo_icon_kids6:
                return 3606;
            case R.drawable.logo_icon_kids7:
                return 3607;
            case R.drawable.logo_icon_kids8:
                return 3608;
            case R.drawable.logo_icon_kids9:
                return 3609;
            // After logo_icon_kids9 the next entry is suffix 11, so 3610 is skipped.
            case R.drawable.logo_icon_kids11:
                return 3611;
            // Suffix 12 is absent as well, so the sequence goes from 3611 to 3613.
            case R.drawable.logo_icon_kids13:
                return 3613;
            case R.drawable.logo_icon_kids14:
                return 3614;
            case R.drawable.logo_icon_kids15:
                return 3615;
            case R.drawable.logo_icon_kids16:
                return 3616;
            case R.drawable.logo_icon_kids17:
                return 3617;
            // logo_icon_kids19 and logo_icon_kids20 give 3619 and 3620; there is no entry for
            // suffix 18.
            case R.drawable.logo_icon_kids19:
                return 3619;
            case R.drawable.logo_icon_kids20:
                return 3620;

        }

        // Reached only when no case matched, because every case returns on its own.
        return fixID;
    }

    /**
     * Inverse of getStickerIDForResID: a stored sticker number returns its drawable, so 533 gives
     * na_cl33 and 3615 gives logo_icon_kids15. Any number without a case goes to the default and
     * returns logo_icon_kids1. Examples are the 1 that getStickerIDForResID returns for unknown
     * input, 539, 3610, and background numbers such as 202. The explicit default covers every
     * remaining value, so no statement follows the switch.
     */
    public static int getStickerResIdForId(int id) {
        switch (id) {
            // 501 to 577, minus 500, give the na_cl suffix; 539 is left out to match the forward
            // table.
            case 501:
                return R.drawable.na_cl1;
            case 502:
                return R.drawable.na_cl2;
            case 503:
                return R.drawable.na_cl3;
            case 504:
                return R.drawable.na_cl4;
            case 505:
                return R.drawable.na_cl5;
            case 506:
                return R.drawable.na_cl6;
            case 507:
                return R.drawable.na_cl7;
            case 508:
                return R.drawable.na_cl8;
            case 509:
                return R.drawable.na_cl9;
            case 510:
                return R.drawable.na_cl10;
            case 511:
                return R.drawable.na_cl11;
            case 512:
                return R.drawable.na_cl12;
            case 513:
                return R.drawable.na_cl13;
            case 514:
                return R.drawable.na_cl14;
            case 515:
                return R.drawable.na_cl15;
            case 516:
                return R.drawable.na_cl16;
            case 517:
                return R.drawable.na_cl17;
            case 518:
                return R.drawable.na_cl18;
            case 519:
                return R.drawable.na_cl19;
            case 520:
                return R.drawable.na_cl20;

            case 521:
                return R.drawable.na_cl21;
            case 522:
                return R.drawable.na_cl22;
            case 523:
                return R.drawable.na_cl23;
            case 524:
                return R.drawable.na_cl24;
            case 525:
                return R.drawable.na_cl25;
            case 526:
                return R.drawable.na_cl26;
            case 527:
                return R.drawable.na_cl27;
            case 528:
                return R.drawable.na_cl28;
            case 529:
                return R.drawable.na_cl29;
            case 530:
                return R.drawable.na_cl30;
            case 531:
                return R.drawable.na_cl31;
            case 532:
                return R.drawable.na_cl32;
            case 533:
                return R.drawable.na_cl33;
            case 534:
                return R.drawable.na_cl34;
            case 535:
                return R.drawable.na_cl35;
            case 536:
                return R.drawable.na_cl36;
            case 537:
                return R.drawable.na_cl37;
            case 538:
                return R.drawable.na_cl38;
            // 540 follows 538 directly, mirroring the missing na_cl39 case in
            // getStickerIDForResID.
            case 540:
                return R.drawable.na_cl40;
            case 541:
                return R.drawable.na_cl41;

            case 542:
                return R.drawable.na_cl42;
            case 543:
                return R.drawable.na_cl43;
            case 544:
                return R.drawable.na_cl44;
            case 545:
                return R.drawable.na_cl45;
            case 546:
                return R.drawable.na_cl46;
            case 547:
                return R.drawable.na_cl47;
            case 548:
                return R.drawable.na_cl48;
            case 549:
                return R.drawable.na_cl49;
            case 550:
                return R.drawable.na_cl50;
            case 551:
                return R.drawable.na_cl51;
            case 552:
                return R.drawable.na_cl52;
            case 553:
                return R.drawable.na_cl53;
            case 554:
                return R.drawable.na_cl54;
            case 555:
                return R.drawable.na_cl55;
            case 556:
                return R.drawable.na_cl56;
            case 557:
                return R.drawable.na_cl57;
            case 558:
                return R.drawable.na_cl58;
            case 559:
                return R.drawable.na_cl59;
            case 560:
                return R.drawable.na_cl60;
            case 561:
                return R.drawable.na_cl61;

            case 562:
                return R.drawable.na_cl62;
            case 563:
                return R.drawable.na_cl63;
            case 564:
                return R.drawable.na_cl64;
            case 565:
                return R.drawable.na_cl65;
            case 566:
                return R.drawable.na_cl66;
            case 567:
                return R.drawable.na_cl67;
            case 568:
                return R.drawable.na_cl68;
            case 569:
                return R.drawable.na_cl69;
            case 570:
                return R.drawable.na_cl70;
            case 571:
                return R.drawable.na_cl71;
            case 572:
                return R.drawable.na_cl72;
            case 573:
                return R.drawable.na_cl73;
            case 574:
                return R.drawable.na_cl74;
            case 575:
                return R.drawable.na_cl75;
            case 576:
                return R.drawable.na_cl76;
            case 577:
                return R.drawable.na_cl77;
            // From 3601 on, subtracting 3600 gives the logo_icon_kids suffix, with no cases for
            // 3610, 3612 and 3618.
            case 3601:
                return R.drawable.logo_icon_kids1;
            case 3602:
                return R.drawable.logo_icon_kids2;
            case 3603:
                return R.drawable.logo_icon_kids3;
            case 3604:
                return R.drawable.logo_icon_kids4;
            case 3605:
                return R.drawable.logo_icon_kids5;
            case 3606:
                return R.drawable.logo_icon_kids6;
            case 3607:
                return R.drawable.logo_icon_kids7;
            case 3608:
                return R.drawable.logo_icon_kids8;
            case 3609:
                return R.drawable.logo_icon_kids9;
            case 3611:
                return R.drawable.logo_icon_kids11;
            case 3613:
                return R.drawable.logo_icon_kids13;
            case 3614:
                return R.drawable.logo_icon_kids14;
            case 3615:
                return R.drawable.logo_icon_kids15;
            case 3616:
                return R.drawable.logo_icon_kids16;
            case 3617:
                return R.drawable.logo_icon_kids17;
            case 3619:
                return R.drawable.logo_icon_kids19;
            // 3620 is the largest sticker number either sticker method handles.
            case 3620:
                return R.drawable.logo_icon_kids20;
            // Every unlisted number lands here, so an unknown number always comes back as
            // logo_icon_kids1 and never as an na_cl drawable.
            default:
                return R.drawable.logo_icon_kids1;
        }

    }

    /**
     * Scales one NameArtClass by passing ratio to updateDimension on each element of its
     * touchClasses array, then on each element of its stickersAndTexts array. The ratio is passed
     * on unchanged and is not checked, so values such as 1, 0 or a negative number reach each
     * element as given. artClass must not be null. The method returns nothing; its whole effect
     * comes through those element calls.
     */
    public static void updateDimensions(NameArtClass artClass, float ratio) {

        // A null array is skipped instead of being dereferenced; an empty array would also do
        // nothing, since the loop would not run. The elements themselves are not null-checked, so
        // every slot of a non-null array must hold an object.
        if (artClass.touchClasses != null && artClass.touchClasses.length > 0) {
            // Walks indices from 0 upward, so each touchClasses element gets exactly one call per
            // invocation of this method.
            for (int k = 0; k < artClass.touchClasses.length; k++) {

                // Whatever updateDimension does with the ratio happens inside the element; this
                // loop only hands the value over.
                artClass.touchClasses[k].updateDimension(ratio);
            }
        }


        // Checked independently of the first array, so a null or empty touchClasses does not stop
        // the stickersAndTexts elements from being scaled.
        if (artClass.stickersAndTexts != null && artClass.stickersAndTexts.length > 0) {

            // Same index walk as above, one updateDimension call for each element in array order.
            for (int k = 0; k < artClass.stickersAndTexts.length; k++) {

                // Gets the same ratio as the touchClasses elements, so both arrays receive one
                // common factor per call.
                artClass.stickersAndTexts[k].updateDimension(ratio);
            }
        }

    }
}
