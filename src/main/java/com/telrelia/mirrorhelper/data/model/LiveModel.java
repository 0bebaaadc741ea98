package com.telrelia.mirrorhelper.data.model;

import java.util.Objects;

/**
 * One live channel: its name, stream URL and picture. Kept in the channel history (fastjson), so a
 * bean; two are the same channel when title and URL match.
 */
public class LiveModel {
    private String tvTitle;
    private String tvUrl;
    private String tvImage;

    public String getTvTitle() { return tvTitle; }
    public void setTvTitle(String tvTitle) { this.tvTitle = tvTitle; }
    public String getTvUrl() { return tvUrl; }
    public void setTvUrl(String tvUrl) { this.tvUrl = tvUrl; }
    public String getTvImage() { return tvImage; }
    public void setTvImage(String tvImage) { this.tvImage = tvImage; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveModel)) return false;
        LiveModel that = (LiveModel) o;
        return Objects.equals(tvTitle, that.tvTitle) && Objects.equals(tvUrl, that.tvUrl);
    }

    @Override
    public int hashCode() { return Objects.hash(tvTitle, tvUrl); }
}
