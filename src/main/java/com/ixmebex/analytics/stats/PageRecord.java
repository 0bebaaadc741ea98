package com.ixmebex.analytics.stats;

/**
 * One open page: its name and the time (ms) its statistics started.
 */
public class PageRecord {
    private String pageName;
    private long startTime;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
