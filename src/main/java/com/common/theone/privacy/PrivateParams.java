/*
 * Serializable set of options for the privacy dialogs and link spans, so it can travel in a
 * fragment's argument Bundle. A color resource of 0 and a null or empty URL mean "not set". In
 * that case readers such as PrivateClickSpan and QuitBrowseDialog use their default color or
 * ConfigUtils' URLs.
 */
package com.common.theone.privacy;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 隐私参数
 * </pre>
 */
public class PrivateParams implements Serializable {
    /**
     * 弹窗标题
     */
    private String title;

    /**
     * 提交按钮颜色
     */
    private int btnColorRes;

    /**
     * 隐私文字颜色
     */
    private int textColorRes;

    /**
     * 隐私政策内容
     */
    private String indexTxt;

    /**
     * 隐私政策地址
     */
    private String privateUrl;

    /**
     * 用户协议地址
     */
    private String agreeUrl;

    /**
     * 是否采取自定义浏览模式
     */
    private boolean customBrowse;
    /**
     * 取消时是否二次弹窗
     */
    private boolean secondConfirm;


    public String getAgreeUrl() {
        return agreeUrl;
    }

    /**
     * QuitBrowseDialog reads this and recolors its confirm button only when the value is non-zero.
     */
    public int getBtnColorRes() {
        return btnColorRes;
    }

    public String getIndexTxt() {
        return indexTxt;
    }

    public String getPrivateUrl() {
        return privateUrl;
    }

    /**
     * A non-zero value must be a color resource ID, because PrivateClickSpan resolves it with
     * getColor.
     */
    public int getTextColorRes() {
        return textColorRes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCustomBrowse() {
        return customBrowse;
    }

    public boolean isSecondConfirm() {
        return secondConfirm;
    }


    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
    }

    public void setBtnColorRes(int btnColorRes) {
        this.btnColorRes = btnColorRes;
    }

    public void setCustomBrowse(boolean customBrowse) {
        this.customBrowse = customBrowse;
    }

    public void setIndexTxt(String indexTxt) {
        this.indexTxt = indexTxt;
    }

    public void setPrivateUrl(String privateUrl) {
        this.privateUrl = privateUrl;
    }

    public void setSecondConfirm(boolean secondConfirm) {
        this.secondConfirm = secondConfirm;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
