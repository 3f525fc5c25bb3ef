/*
 * Pins the level helpers. getLevelName picks a tier name from the tens digit for levels 10 to 69
 * and gives "无段位" anywhere else, including negatives such as -15. getLevelIcon maps a level to the
 * mipmap numbered one below it and falls back to level_10 when no such icon exists.
 */
package com.pelrerio.app.utils;

import com.pelrerio.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LevelUtilsTest {

    @Test
    public void tierNameComesFromTheTensDigitWithinTenToSixtyNine() {
        assertEquals("无段位", LevelUtils.getLevelName(9));
        assertEquals("青铜", LevelUtils.getLevelName(10));
        assertEquals("青铜", LevelUtils.getLevelName(19));
        assertEquals("白银", LevelUtils.getLevelName(20));
        assertEquals("黄金", LevelUtils.getLevelName(34));
        assertEquals("铂金", LevelUtils.getLevelName(41));
        assertEquals("永恒钻石", LevelUtils.getLevelName(59));
        assertEquals("最强王者", LevelUtils.getLevelName(69));
        assertEquals("无段位", LevelUtils.getLevelName(70));
        assertEquals("无段位", LevelUtils.getLevelName(-15));
    }

    @Test
    public void iconIsTheLevelMinusOneAndUnknownLevelsFallBack() {
        assertEquals(R.mipmap.level_10, LevelUtils.getLevelIcon(11));
        assertEquals(R.mipmap.level_13, LevelUtils.getLevelIcon(14));
        assertEquals(R.mipmap.level_30, LevelUtils.getLevelIcon(31));
        assertEquals(R.mipmap.level_52, LevelUtils.getLevelIcon(53));
        assertEquals(R.mipmap.level_63, LevelUtils.getLevelIcon(64));
        // 15 gives level_10 rather than level_14, so not every level inside a tier has its own
        // icon.
        assertEquals(R.mipmap.level_10, LevelUtils.getLevelIcon(15));
        assertEquals(R.mipmap.level_10, LevelUtils.getLevelIcon(70));
        assertEquals(R.mipmap.level_10, LevelUtils.getLevelIcon(0));
    }
}
