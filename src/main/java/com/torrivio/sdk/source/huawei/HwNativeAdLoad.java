package com.torrivio.sdk.source.huawei;

import com.torrivio.sdk.source.UnSupportAdLoad;

/**
 * 华为信息流模板：本工程未集成该平台的适配器（HwBaseAdLoad 与华为广告SDK），ConfigOperation.isSupport* 为 false 时不会创建；
 * 若被创建，按不支持的平台上报失败，分组照常结束
 */
public class HwNativeAdLoad extends UnSupportAdLoad {
}
