/*
 * Extends the report payload with a report type id, report text, contact phone and image paths;
 * the full constructor passes its first seven arguments to ReportParams unchanged and keeps the
 * last four here.
 */
package com.common.theone.https.entity;

import java.io.Serializable;
import java.util.List;

/**
 * toString is inherited from ReportParams, so its output lists only the seven parent fields and
 * leaves out the four added here.
 */
public class ReportCustomParams extends ReportParams implements Serializable {

    private String typeId;

    private String reportContent;

    private String userPhone;

    private List<String> imagePath;

    public ReportCustomParams() {}

    public ReportCustomParams(String moduleCode, String resId, int resType, String resUrl, String resPath,
                              String resContent, String customParameters, String typeId, String reportContent,
                              String userPhone, List<String> imagePath) {
        super(moduleCode, resId, resType, resUrl, resPath, resContent, customParameters);
        this.typeId = typeId;
        this.reportContent = reportContent;
        this.userPhone = userPhone;
        // The caller's list reference is kept as is, so later changes to that list are visible
        // through getImagePath.
        this.imagePath = imagePath;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public String getReportContent() {
        return reportContent;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
