/*
 * Serializable holder for one content report: the module, the resource with its kind, location and
 * content, and a free-form parameter string; values come in through the seven-argument constructor
 * or the setters and are printed by toString.
 */
package com.common.theone.https.entity;

import java.io.Serializable;

public class ReportParams implements Serializable {

    /**
     * 举报的模块code
     */
    private String moduleCode;

    /**
     * 举报的资源id
     */
    private String resId;

    /**
     * {@link ResType}
     */
    private int resType;

    private String resUrl;

    /**
     * 本地文件路径
     */
    private String resPath;

    /**
     * 举报内容
     */
    private String resContent;

    /**
     * 各模块自定义传参
     */
    private String customParameters;

    /**
     * Leaves every String null and resType 0, a value that no ResType constant uses, until setters
     * fill them.
     */
    public ReportParams() {}

    /**
     * This argument order puts resType before resUrl, while BaseFactory.contentReport takes resUrl
     * before resType, so map values by name when moving between them.
     */
    public ReportParams(String moduleCode, String resId, int resType,
                        String resUrl, String resPath, String resContent, String customParameters) {
        this.moduleCode = moduleCode;
        this.resId = resId;
        this.resType = resType;
        this.resUrl = resUrl;
        this.resPath = resPath;
        this.resContent = resContent;
        this.customParameters = customParameters;
    }

    public String getCustomParameters() {
        return customParameters;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getResContent() {
        return resContent;
    }

    public String getResId() {
        return resId;
    }

    public String getResPath() {
        return resPath;
    }

    public int getResType() {
        return resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setCustomParameters(String customParameters) {
        this.customParameters = customParameters;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setResContent(String resContent) {
        this.resContent = resContent;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    /**
     * Meant to hold ResType.getValue(), e.g. TEXT gives 4; any other int is stored without a
     * check.
     */
    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    @Override
    public String toString() {
        // resType is printed quoted like the strings, e.g. resType='4', and there is no space
        // before resId in the output.
        return "ReportParams{" +
                "moduleCode='" + moduleCode + '\'' +
                ",resId='" + resId + '\'' +
                ", resType='" + resType + '\'' +
                ", resUrl='" + resUrl + '\'' +
                ", resPath='" + resPath + '\'' +
                ", resContent='" + resContent + '\'' +
                ", customParameters='" + customParameters + '\'' +
                '}';
    }
}
