package com.ixmebex.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytics SDK's settings: the application context it works in and the request URLs that are
 * sent without the common signed parameters.
 */
public class TheoneConfigure {

    private static Context context;
    private static final List<String> unSignUrlList = new ArrayList<>();

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static List<String> getUnSignUrlList() {
        return unSignUrlList;
    }
}
