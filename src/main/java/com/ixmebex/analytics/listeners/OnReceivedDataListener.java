package com.ixmebex.analytics.listeners;

import com.ixmebex.analytics.network.entity.ExperimentParam;

import java.util.Map;

/**
 * Receives an error code together with experiment parameters keyed by string.
 */
public interface OnReceivedDataListener {
    void onReceivedData(int errCode, Map<String, ExperimentParam> expMap);
}
