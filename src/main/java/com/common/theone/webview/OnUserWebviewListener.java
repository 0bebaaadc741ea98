package com.common.theone.webview;

/**
 * What a page in ComWebview asks of the app (through the "ComWebview" JavaScript bridge); called
 * on the main thread.
 */
public interface OnUserWebviewListener {
    void dialog(String action);

    void jumpWebView(String title, String url, int type);

    void androidComponentHide(String view);

    void androidComponentShow(String view);

    void appBackPage(String message);
}
