// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String msg);

    void onAdSwitch();

    void onAdClose(JSONObject info);
}
