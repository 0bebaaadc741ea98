/*
 * Tracks live activities in a static stack. init registers lifecycle callbacks on the application
 * that push each activity when it is created and remove it when it is destroyed; the other
 * lifecycle events are ignored. Only activities created after init are recorded.
 */
package com.common.theone.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the stack of the app's live activities, fed by the activity lifecycle once init has run.
 */
public class AppManager {

    private static final Stack<Activity> ACTIVITIES = new Stack<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove takes out the matching instance wherever it sits, not just the top,
                // because activities can be destroyed out of creation order.
                ACTIVITIES.remove(activity);
            }
        });
    }
}
