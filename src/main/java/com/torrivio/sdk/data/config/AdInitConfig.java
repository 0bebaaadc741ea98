/*
 * Two public static flags, false at process start, read and set directly with no accessors.
 */
package com.torrivio.sdk.data.config;

/**
 * 各广告平台 SDK 是否已初始化（每个进程只初始化一次）
 */
public class AdInitConfig {

    public static boolean PLATFORM_KS_INIT = false;

    public static boolean PLATFORM_GDT_INIT = false;
}
