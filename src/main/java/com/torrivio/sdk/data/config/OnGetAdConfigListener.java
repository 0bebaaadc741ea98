/*
 * Delivers a placement's whole source list through one call.
 */
package com.torrivio.sdk.data.config;

import com.torrivio.sdk.data.entity.SourceBean;

import java.util.List;

/**
 * 广告位的广告源列表；广告位未配置时为 null
 */
public interface OnGetAdConfigListener {
    void onGetAdConfig(List<SourceBean> sourceList);
}
