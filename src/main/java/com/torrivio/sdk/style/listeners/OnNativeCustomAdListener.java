/*
 * Callbacks for custom native ads. onRenderView hands over the view together with its
 * NativeCustomAdInfo, and the others report show, click and close.
 */
package com.torrivio.sdk.style.listeners;

import android.view.View;

import com.torrivio.sdk.data.entity.NativeCustomAdInfo;

/**
 * 自渲染信息流的监听：onRenderView 交出绑定好的视图与素材
 */
public interface OnNativeCustomAdListener {

    void onRenderView(View view, NativeCustomAdInfo info);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
