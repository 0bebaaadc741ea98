/*
 * Sends each finished ad source load to a per-group loader picked by the group's rule code from
 * ConfigOperation: code 1 goes to the speed loader, and code 0 or any other code goes to the
 * sequence loader. Each loader is created on first use and kept, so its list builds up across
 * calls until resetAll clears it.
 */
package com.torrivio.sdk.bidding;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.source.BaseSourceAdLoad;

/**
 * @Description: 广告加载路由分组器
 */
public class AdLoadRouter {

    private SequenceGroupLoader sequenceLoader;
    private SpeedGroupLoader speedLoader;

    public void route(BaseSourceAdLoad sourceAdLoad) {
        if(sourceAdLoad == null){
            return;
        }
        String groupKey = sourceAdLoad.getSourceBean().getGroupId();
        int groupRuleCode = ConfigOperation.getRuleCode(groupKey);
        switch (groupRuleCode) {
            case 0:
                if (sequenceLoader == null) {
                    sequenceLoader = new SequenceGroupLoader();
                }
                sequenceLoader.addLoad(sourceAdLoad);
                break;
            case 1:
                if (speedLoader == null) {
                    speedLoader = new SpeedGroupLoader();
                }
                speedLoader.addLoad(sourceAdLoad);
                break;

            // Unknown rule codes, such as 2 or -1, fall back to sequence loading and share the
            // case 0 instance.
            default:
                if (sequenceLoader == null) {
                    sequenceLoader = new SequenceGroupLoader();
                }
                sequenceLoader.addLoad(sourceAdLoad);
                break;
        }
    }

    public void resetAll() {
        if (speedLoader != null) {
            speedLoader.clearList();
        }
        if (sequenceLoader != null) {
            sequenceLoader.clearList();
        }
    }
}
