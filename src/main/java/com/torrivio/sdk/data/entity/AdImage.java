/*
 * Holds one image's url and size with no setters, so the values are fixed at construction. The
 * url-only constructor leaves width and height at 0, and toString prints all three fields.
 */
package com.torrivio.sdk.data.entity;

/**
 * 自渲染广告的一张图片素材；宽高未知时为 0
 */
public class AdImage {

    private int width;
    private int height;
    private String url;

    public AdImage(String url) {
        this.url = url;
    }

    public AdImage(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "AdImage{" +
                "width=" + width +
                ", height=" + height +
                ", url='" + url + '\'' +
                '}';
    }
}
