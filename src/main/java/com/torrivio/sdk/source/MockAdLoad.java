package com.torrivio.sdk.source;

/**
 * 模拟请求：缓存有效期内，上次未展示的广告源不再真正请求，直接作为失败交给分组器，让分组照常结束
 * （与不支持的平台同样处理）
 */
public class MockAdLoad extends UnSupportAdLoad {
}
