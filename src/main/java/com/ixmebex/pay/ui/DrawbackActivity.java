/*
 * Full-screen page that loads a web address taken from the remote recommend config entry
 * dmTuiKuanUrl. Launch goes through start, whose two flags choose the dark background and whether
 * the layout draws under a transparent status bar. onCreate styles the window and installs a
 * chrome client. That client grants permissions only to the loaded page's origin and answers page
 * file inputs with an image picked from the gallery. The pick comes back through onActivityResult
 * into chooseAbove, which hands it to the stored WebView callback, and a page request to go back
 * closes the activity.
 */
package com.ixmebex.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.pay.R;
import com.common.theone.webview.ComWebview;
import com.common.theone.webview.OnUserWebviewListener;

/**
 * 备注：退款说明
 */


public class DrawbackActivity extends Activity {

    private ComWebview mComAdWebview;
    /**
     * WebView callback for the open file chooser; it is set when the page opens one and cleared
     * after each answer, so each request is answered once.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final int REQUEST_CODE_IMG = 10011;
    private final int REQUEST_CODE_VIDEO = 10022;
    private boolean isDark = false;
    private boolean isImmerse = false;

    /**
     * Reads rl_bg and mComAdWebview, so it must run after setContentView and the view lookup, as
     * onCreate does. Layout-fullscreen lets content draw under the status bar, and the light
     * variant also asks for dark status icons.
     */
    protected void initImmStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (isDark) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            findViewById(R.id.rl_bg).setBackgroundColor(ContextCompat.getColor(this, R.color.sdKBlackTheme));
            mComAdWebview.setBackgroundColor(Color.TRANSPARENT);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Non-immersive variant with a solid status bar: the dark theme color when dark, white with
     * dark icons when light. Below Lollipop only the color call is skipped.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        if (isDark) {
            findViewById(R.id.rl_bg).setBackgroundColor(ContextCompat.getColor(this, R.color.sdKBlackTheme));
            mComAdWebview.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.sdKBlackTheme));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * The extra key literals equal DARK_STATE and IMMERSE_STATE below, which onCreate reads; both
     * default to false.
     */
    public static void start(Context context, boolean isDark, boolean isImmerse) {
        Intent starter = new Intent(context, DrawbackActivity.class);
        starter.putExtra("dark_state", isDark);
        starter.putExtra("immerse_state", isImmerse);
        context.startActivity(starter);
    }

    private static final String IMMERSE_STATE = "immerse_state";
    private static final String DARK_STATE = "dark_state";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VIDEO) {
            // A cancelled pick or missing data delivers null, which tells the WebView the
            // selection was cancelled so the page can open the chooser again.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
        } else if (requestCode == REQUEST_CODE_IMG) {
            chooseAbove(resultCode, data);

        }
    }

    /**
     * Opens a chooser over images in external media storage; the result returns with
     * REQUEST_CODE_IMG.
     */
    private void openCamera() {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(Intent.createChooser(i, null), REQUEST_CODE_IMG);
    }

    /**
     * Compares scheme and host ignoring case, and port exactly. Uri.getPort is -1 when no port is
     * written, so an explicit 443 on one side and none on the other compares 443 with -1 and
     * fails. Any null input, or an origin without scheme or host, returns false.
     */
    private static boolean isPageOrigin(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null || origin.getHost() == null || origin.getScheme() == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * Delivers the single picked Uri, or null when the result is not OK or has no data, then drops
     * the callback.
     */
    private void chooseAbove(int resultCode, Intent data) {
        Uri result;
        if (RESULT_OK == resultCode && data != null && (result = data.getData()) != null) {
            Uri[] uris = new Uri[]{result};
            mUploadCallbackAboveL.onReceiveValue(uris);
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dm_tui_kuan);
        mComAdWebview = findViewById(R.id.webview);


        isDark = getIntent().getBooleanExtra(DARK_STATE, false);
        isImmerse = getIntent().getBooleanExtra(IMMERSE_STATE, false);
        if (isImmerse) {
            initImmStatusBar();
        } else {
            initStatusBar();
        }


        // Declared final so the chrome client below can compare permission origins against it.
        final String url = AdConfigRecommends.getInstance().getRecommendModel("dmTuiKuanUrl").getNameCn();

        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // All requested resources are granted only to the same scheme, host and port
                    // as the configured address; any other origin is denied.
                    if (isPageOrigin(request.getOrigin(), url)) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true means this activity now owns the callback and must answer it,
                // which chooseAbove does after the picker returns.
                mUploadCallbackAboveL = filePathCallback;
                openCamera();
                return true;
            }
        };
        mComAdWebview.setWebChromeClient(client);

        mComAdWebview.setOnUserWebviewListener(new OnUserWebviewListener() {
            @Override
            public void jumpWebView(String url, String title, int type) {

            }

            @Override
            public void dialog(String text) {


            }

            @Override
            public void androidComponentShow(String componentName) {


            }

            @Override
            public void androidComponentHide(String componentName) {


            }

            // The only listener event acted on; the others are ignored.
            @Override
            public void appBackPage(String backUrl) {


                finish();
            }
        });

        // Loaded last so the chrome client and listener are already in place for the first page.
        mComAdWebview.loadUrl(url);
    }
}
