/*
 * Callback that receives the loaded list of report reasons once fetching them succeeds.
 */
package com.common.theone.privacy.report;

import com.common.theone.https.entity.ReportType;

import java.util.List;

public interface ReportTypeListener {
    void success(List<ReportType> reportTypes);
}
