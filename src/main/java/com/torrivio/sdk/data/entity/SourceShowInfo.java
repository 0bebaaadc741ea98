/*
 * Mutable record of show timestamps and counters that PreferencesManager encodes with Gson under a
 * per-source key; a new instance starts with every timestamp and count at 0.
 */
package com.torrivio.sdk.data.entity;

/**
 * 一个广告源（placementId-posId）的展示记录，用于频次控制；按 JSON 存在 PreferencesManager 里
 */
public class SourceShowInfo {

    //最近一次展示时间
    private long showTs;
    //当天（24小时窗口）第一次展示时间
    private long showDayTs;
    //当前小时窗口第一次展示时间
    private long showHourTs;
    /**
     * Number of shows counted in the day window that showDayTs starts.
     */
    private int dayShowCount;
    /**
     * Number of shows counted in the hour window that showHourTs starts.
     */
    private int hourShowCount;

    public long getShowTs() {
        return showTs;
    }

    public void setShowTs(long showTs) {
        this.showTs = showTs;
    }

    public long getShowDayTs() {
        return showDayTs;
    }

    public void setShowDayTs(long showDayTs) {
        this.showDayTs = showDayTs;
    }

    public long getShowHourTs() {
        return showHourTs;
    }

    public void setShowHourTs(long showHourTs) {
        this.showHourTs = showHourTs;
    }

    public int getDayShowCount() {
        return dayShowCount;
    }

    public void setDayShowCount(int dayShowCount) {
        this.dayShowCount = dayShowCount;
    }

    public int getHourShowCount() {
        return hourShowCount;
    }

    public void setHourShowCount(int hourShowCount) {
        this.hourShowCount = hourShowCount;
    }
}
