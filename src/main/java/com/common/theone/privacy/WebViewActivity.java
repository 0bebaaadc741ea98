/*
 * Opens one web page in its own activity: startActivity packs the title and URL into the intent,
 * and onCreate reads both back, sets the title and loads the URL into a ComWebview that fills the
 * screen.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.theone.webview.ComWebview;

/**
 * Shows one page (policy, agreement) full screen, with the title as the screen's title; the
 * page's "back" closes it.
 */
public class WebViewActivity extends Activity {

    private static final String TITLE = "title";
    private static final String URL = "url";

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK. An activity context keeps the new screen in its
        // own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
        ComWebview webview = new ComWebview(this);
        setContentView(webview);
        webview.loadUrl(getIntent().getStringExtra(URL));
    }
}
