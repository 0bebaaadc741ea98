/*
 * Exposes one entry point that hands each finished source loader straight to the inherited route
 * method.
 */
package com.torrivio.sdk.manager.show;

import com.torrivio.sdk.bidding.AdLoadRouter;
import com.torrivio.sdk.source.BaseSourceAdLoad;

/**
 * 一个广告位的广告源结果汇总：每个结果按分组规则交给顺序或竞速分组器
 */
public class AdShowManager extends AdLoadRouter {

    public void onAdLoadResult(BaseSourceAdLoad load) {
        route(load);
    }
}
