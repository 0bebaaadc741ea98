package com.ixmebex.analytics.listeners;

import com.ixmebex.analytics.network.entity.ExperimentParam;

import java.util.Map;

/**
 * Receives an experiment's value together with its parameters keyed by string.
 */
public interface OnReceivedDataListener {
    void onReceivedData(int value, Map<String, ExperimentParam> expMap);
}
