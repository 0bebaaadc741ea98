/*
 * Shows a URL passed in the url extra in a ComWebview and exposes a BrowseMode JavaScript object
 * whose closePage method opens QuitBrowseDialog. Cancelling that dialog finishes the screen and
 * ends the whole process 500 ms later. Confirming finishes it and calls PrivateFactory's
 * browse-mode listener with 2. The back key is swallowed, so leaving through the app goes through
 * the page calling closePage.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.common.theone.R;
import com.common.theone.webview.ComWebview;

public class PrivacyBrowseActivity extends AppCompatActivity {

    private static final String WEB_VIEW_URL = "url";
    private ComWebview mComAdWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dm_privacy_browse);

        initStatusBar();

        mComAdWebview = findViewById(R.id.webview);
        // The JavaScript interface is registered before loadUrl because WebView only exposes
        // injected objects to pages loaded after registration.
        if(null != getIntent()){
            String url = getIntent().getStringExtra(WEB_VIEW_URL);
            Log.d("PrivacyBrowseActivity","url: "+url);
            mComAdWebview.addJavascriptInterface(new JsInterface(),"BrowseMode");
            mComAdWebview.loadUrl(url);
        }
    }

    protected void initStatusBar() {
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Entry point for callers; it puts url under the same key that onCreate reads.
     */
    public static void startActivity(Context context, String url){
        Intent intent = new Intent(context, PrivacyBrowseActivity.class);
        intent.putExtra(WEB_VIEW_URL,url);
        context.startActivity(intent);
    }

    private class JsInterface{
        @JavascriptInterface
        public void closePage(){
            QuitBrowseDialog dialog = QuitBrowseDialog.newInstance(PrivateFactory.getInstance().getPrivateParams());
            dialog.setOnClickListener(new QuitBrowseDialog.OnClickListener() {
                @Override
                public void onCancel() {
                    finish();
                    // System.exit is posted on the WebView's handler with a 500 ms delay, after
                    // finish has been requested.
                    mComAdWebview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    },500);
                }

                @Override
                public void onSubmit() {
                    finish();
                    // The listener is optional; with none registered the screen just closes.
                    if(null != PrivateFactory.getInstance().getBrowseModeListener()){
                        PrivateFactory.getInstance().getBrowseModeListener().onAgree(2);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(),"quitBrowseDialog");
        }
    }

    /**
     * Not calling super means the back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
