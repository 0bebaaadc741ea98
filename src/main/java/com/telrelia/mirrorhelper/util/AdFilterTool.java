/*
 * Filters ads for a WebView. isAd checks a URL against substrings from the adUrls array,
 * getClearAdDivJs builds a javascript: URL that removes the elements whose ids are listed in
 * adBlockDiv, and hideHtmlContent injects a script that deletes style elements.
 */
package com.telrelia.mirrorhelper.util;

import android.content.Context;
import android.webkit.WebView;

import com.telrelia.mirrorhelper.R;

public class AdFilterTool {

    /**
     * 根据url判断是否存在广告
     */
    public static boolean isAd(Context context, String url) {
        for (String adUrls : context.getResources().getStringArray(R.array.adUrls)) {
            // This is a substring match, so any entry found anywhere in the URL flags it. An empty
            // array gives false.
            if (url.contains(adUrls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去除广告的页面元素
     */
    public static String getClearAdDivJs(Context context) {
        String[] adDivs = context.getResources().getStringArray(R.array.adBlockDiv);
        String js = "javascript:";
        for (int i = 0; i < adDivs.length; i++) {
            // Each id gets its own variable (adDiv0, adDiv1 and so on) so the declarations in one
            // script don't clash. The null check skips ids that are not on the page.
            js += "var adDiv" + i + "= document.getElementById('" + adDivs[i] + "');"
                    + "if(adDiv" + i + " != null)adDiv" + i
                    + ".parentNode.removeChild(adDiv" + i + ");";
        }
        return js;
    }

    public static void hideHtmlContent(WebView webView) {
        // 隐藏广告内容
        webView.loadUrl("javascript:function hideAd()" +
                " {var styles = document.getElementsByTagName('style');" +
                "styles[0].remove();" +
                "if(styles[0])styles[0].remove();}");
        // Runs the function defined by the previous load. Because getElementsByTagName returns a
        // live collection, the second styles[0] is the next style element.
        webView.loadUrl("javascript:hideAd();");
    }
}
