package com.torrivio.sdk.style.listeners;

/**
 * 风险事件监听
 */
public interface OnRiskListener {
}
