package com.ixmebex.analytics;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.ixmebex.analytics.listeners.OnReceivedDataListener;

import java.util.HashMap;

/**
 * A/B experiments. An experiment's value (the group the user is in) comes with the app's remote
 * config, under the experiment's key; without it the default is the value.
 */
public class TheoneAB {

    public static void getExpValue(String expKey, int defaultValue, OnReceivedDataListener listener) {
        int value = AdConfigs.getInstance().getAdConfigsType(expKey, defaultValue);
        listener.onReceivedData(value, new HashMap<>());
    }
}
