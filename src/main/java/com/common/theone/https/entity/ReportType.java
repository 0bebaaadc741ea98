package com.common.theone.https.entity;

import java.io.Serializable;

/**
 * A report reason of getReportType.do: id and the text shown.
 */
public class ReportType implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
