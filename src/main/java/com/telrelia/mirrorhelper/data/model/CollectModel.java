package com.telrelia.mirrorhelper.data.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * A favourite: type 0 is a web page, any other a video stream. time is the day it was saved and
 * takes no part in equality, so a model built again from the same page matches the saved one.
 */
public class CollectModel {
    private String title;
    private String url;
    private int type;
    private String time = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());

    public CollectModel() {
    }

    public CollectModel(String title, String url) {
        this(title, url, 0);
    }

    public CollectModel(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollectModel)) return false;
        CollectModel that = (CollectModel) o;
        return type == that.type && Objects.equals(title, that.title) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() { return Objects.hash(title, url, type); }
}
