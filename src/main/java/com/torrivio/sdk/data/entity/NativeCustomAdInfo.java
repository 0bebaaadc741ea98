/*
 * Holds the material of one native feed ad so it can be drawn with a custom layout: the TTFeedAd
 * it came from, its text, its image and icon URLs, an image list, and an ad logo that can be a
 * Bitmap or a View. Every member is a plain getter or setter with no checks. Fields therefore stay
 * null or 0 until set, and callers may fill and read them in any order.
 */
package com.torrivio.sdk.data.entity;

import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class NativeCustomAdInfo {
    /**
     * The SDK ad object that the other fields describe, kept beside them so code that holds only
     * this bean can still reach the underlying ad.
     */
    private TTFeedAd gmNativeAd;
    // 素材列表原生广告图片
    private String imageUrl ;
    // 素材列表信息流广告的icon
    private String iconUrl ;
    // 信息流广告标题
    private String title ;
    // 信息流广告描述
    private String descriptionText ;
    // 信息流广告互动类型，有关于app/网页跳转等
    private int interactionType ;
    // 信息流广告素材类型,按视频，大图，组图来区分
    private int materialType ;
    private List<AdImage> adImageList;

    /**
     * The logo can come in either of two forms and either may be null, so a renderer has to check
     * both fields rather than assume one is set.
     */
    private Bitmap mAdLogo;
    private View mAdLogoView;

    public List<AdImage> getAdImageList() {
        return adImageList;
    }

    public Bitmap getAdLogo() {
        return mAdLogo;
    }

    public View getAdLogoView() {
        return mAdLogoView;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public TTFeedAd getGmNativeAd() {
        return gmNativeAd;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getTitle() {
        return title;
    }

    public void setAdImageList(List<AdImage> adImageList) {
        this.adImageList = adImageList;
    }

    public void setAdLogo(Bitmap mAdLogo) {
        this.mAdLogo = mAdLogo;
    }

    public void setAdLogoView(View mAdLogoView) {
        this.mAdLogoView = mAdLogoView;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setGmNativeAd(TTFeedAd gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves out gmNativeAd and imageUrl, so neither shows up in logs; a null list or logo prints
     * as null.
     */
    @Override
    public String toString() {
        return "NativeCustomAdInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", descriptionText='" + descriptionText + '\'' +
                ", interactionType=" + interactionType +
                ", materialType=" + materialType +
                ", adImageList=" + adImageList +
                ", mAdLogo=" + mAdLogo +
                ", mAdLogoView=" + mAdLogoView +
                '}';
    }
}
