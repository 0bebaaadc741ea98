/*
 * Configures the WebView in both constructors and exposes a bridge object to page scripts. Bridge
 * methods are called on a WebView background thread, so each one wraps its work in a Runnable and
 * posts it to the view. The listener field is checked only when that posted task runs, so a
 * listener set to null in between gets no call.
 */
package com.common.theone.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's WebView: JavaScript and DOM storage on, links open in the view itself, and a
 * JavaScript bridge named "ComWebview" whose calls reach the OnUserWebviewListener on the main
 * thread (ignored while no listener is set).
 */
public class ComWebview extends WebView {

    private OnUserWebviewListener onUserWebviewListener;

    public ComWebview(Context context) {
        super(context);
        init();
    }

    public ComWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing links to
        // a browser app.
        setWebViewClient(new WebViewClient());
        // Only methods annotated with @JavascriptInterface can be called from the page, so the
        // private helper run is not reachable from scripts.
        addJavascriptInterface(new Bridge(), "ComWebview");
    }

    public void setOnUserWebviewListener(OnUserWebviewListener listener) {
        this.onUserWebviewListener = listener;
    }

    private class Bridge {

        /**
         * The null check sits inside the posted runnable, on the main thread. Every forwarding
         * method depends on it before calling onUserWebviewListener.
         */
        private void run(final Runnable action) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (onUserWebviewListener != null) {
                        action.run();
                    }
                }
            });
        }

        @JavascriptInterface
        public void dialog(final String action) {
            run(new Runnable() {
                @Override
                public void run() {
                    onUserWebviewListener.dialog(action);
                }
            });
        }

        @JavascriptInterface
        public void jumpWebView(final String title, final String url, final int type) {
            run(new Runnable() {
                @Override
                public void run() {
                    onUserWebviewListener.jumpWebView(title, url, type);
                }
            });
        }

        @JavascriptInterface
        public void androidComponentHide(final String view) {
            run(new Runnable() {
                @Override
                public void run() {
                    onUserWebviewListener.androidComponentHide(view);
                }
            });
        }

        @JavascriptInterface
        public void androidComponentShow(final String view) {
            run(new Runnable() {
                @Override
                public void run() {
                    onUserWebviewListener.androidComponentShow(view);
                }
            });
        }

        @JavascriptInterface
        public void appBackPage(final String message) {
            run(new Runnable() {
                @Override
                public void run() {
                    onUserWebviewListener.appBackPage(message);
                }
            });
        }
    }
}
