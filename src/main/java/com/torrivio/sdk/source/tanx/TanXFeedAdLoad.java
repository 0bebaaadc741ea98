package com.torrivio.sdk.source.tanx;

import com.torrivio.sdk.source.UnSupportAdLoad;

/**
 * TanX自渲染信息流：本工程未集成该平台的适配器（TanXBaseAdLoad 与TanX广告SDK），ConfigOperation.isSupport* 为 false 时不会创建；
 * 若被创建，按不支持的平台上报失败，分组照常结束
 */
public class TanXFeedAdLoad extends UnSupportAdLoad {
}
