/*
 * Maps a numeric level id to a display rank name and to an icon resource. Ids carry a tier in the
 * tens digit (1 to 6) and a sub-step in the units digit (1 to 4). The name depends only on the
 * tier, while the icon depends on the full id. Unknown ids fall back to the no-rank text or to the
 * first icon.
 */
package com.pelrerio.app.utils;

import com.pelrerio.app.R;

public class LevelUtils {
    /**
     * The tier is levelID / 10 by long integer division, then narrowed to int: 34 gives 3, so 黄金,
     * while 9 or 70 give 0 or 7 and keep the default 无段位.
     */
    public static String getLevelName(long levelID) {
        String level = "无段位";
        switch ((int) (levelID / 10)) {
            case 1:
                level = "青铜";
                break;
            case 2:
                level = "白银";
                break;
            case 3:
                level = "黄金";
                break;
            case 4:
                level = "铂金";
                break;
            case 5:
                level = "永恒钻石";
                break;
            case 6:
                level = "最强王者";
                break;
        }
        return level;
    }

    public static int getLevelIcon(int levelId) {
        // Any id without a case, such as 0 or 15, keeps this icon, which is the same one id 11
        // gets.
        int res = R.mipmap.level_10;
        // Each case maps to the resource whose last digit is one lower than the id's units digit,
        // for example 23 to level_22 and 61 to level_60.
        switch (levelId) {
            case 11:
                res = R.mipmap.level_10;
                break;
            case 12:
                res = R.mipmap.level_11;
                break;
            case 13:
                res = R.mipmap.level_12;
                break;
            case 14:
                res = R.mipmap.level_13;
                break;
            case 21:
                res = R.mipmap.level_20;
                break;
            case 22:
                res = R.mipmap.level_21;
                break;
            case 23:
                res = R.mipmap.level_22;
                break;
            case 24:
                res = R.mipmap.level_23;
                break;
            case 31:
                res = R.mipmap.level_30;
                break;
            case 32:
                res = R.mipmap.level_31;
                break;
            case 33:
                res = R.mipmap.level_32;
                break;
            case 34:
                res = R.mipmap.level_33;
                break;
            case 41:
                res = R.mipmap.level_40;
                break;
            case 42:
                res = R.mipmap.level_41;
                break;
            case 43:
                res = R.mipmap.level_42;
                break;
            case 44:
                res = R.mipmap.level_43;
                break;
            case 51:
                res = R.mipmap.level_50;
                break;
            case 52:
                res = R.mipmap.level_51;
                break;
            case 53:
                res = R.mipmap.level_52;
                break;
            case 54:
                res = R.mipmap.level_53;
                break;
            case 61:
                res = R.mipmap.level_60;
                break;
            case 62:
                res = R.mipmap.level_61;
                break;
            case 63:
                res = R.mipmap.level_62;
                break;
            case 64:
                res = R.mipmap.level_63;
                break;
        }
        return res;
    }
}
