/*
 * Immutable description of one placement to load ahead of time, with its style and configured
 * width and height fixed at construction.
 */
package com.torrivio.sdk.data.entity;

/**
 * 启动时预加载的广告位：样式与配置的宽高
 */
public class PreloadBean {

    private final String placementId;
    private final String style;
    private final int plWidth;
    private final int plHeight;

    public PreloadBean(String placementId, String style, int plWidth, int plHeight) {
        this.placementId = placementId;
        // A null style is stored as an empty string, so getStyle never returns null and callers
        // can compare it without a null check.
        this.style = style == null ? "" : style;
        this.plWidth = plWidth;
        this.plHeight = plHeight;
    }

    public String getStyle() {
        return style;
    }

    public int getPlWidth() {
        return plWidth;
    }

    public int getPlHeight() {
        return plHeight;
    }

    @Override
    public String toString() {
        return "PreloadBean{" +
                "placementId='" + placementId + '\'' +
                ", style='" + style + '\'' +
                ", plWidth=" + plWidth +
                ", plHeight=" + plHeight +
                '}';
    }
}
