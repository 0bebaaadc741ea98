// Stand-in for EasyFloat (com.zj.easyfloat): a floating button inside the app's windows. show() inflates the
// layout and puts it over the content of that activity and of every activity that comes to the front later,
// except those on the black list; it can be dragged, and a tap (no drag) runs the click listener. dismiss()
// takes it away and stops following activities.
package com.zj.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyFloat {
    /** Called once with the inflated view. */
    public interface OnViewListener {
        void onView(View view);
    }

    private static int layoutId;
    private static final List<Class<?>> blackList = new ArrayList<>();
    private static FrameLayout.LayoutParams layoutParams;
    private static OnViewListener initListener;
    private static View.OnClickListener clickListener;
    private static View floatView;
    private static Application application;
    private static final EasyFloat builder = new EasyFloat();

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityResumed(Activity activity) { attach(activity); }
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        public void onActivityStarted(Activity activity) { }
        public void onActivityPaused(Activity activity) { }
        public void onActivityStopped(Activity activity) { }
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        public void onActivityDestroyed(Activity activity) { }
    };

    public static EasyFloat layout(int layoutId) {
        EasyFloat.layoutId = layoutId;
        return builder;
    }

    public EasyFloat blackList(List<? extends Class<?>> list) {
        blackList.clear();
        blackList.addAll(list);
        return this;
    }

    public EasyFloat layoutParams(FrameLayout.LayoutParams params) {
        layoutParams = params;
        return this;
    }

    public EasyFloat listener(OnViewListener onView, View.OnClickListener onClick) {
        initListener = onView;
        clickListener = onClick;
        return this;
    }

    public void show(Activity activity) {
        dismiss(activity);
        floatView = LayoutInflater.from(activity).inflate(layoutId, null, false);
        floatView.setOnTouchListener(new DragListener());
        if (initListener != null) initListener.onView(floatView);
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(callbacks);
        attach(activity);
    }

    public static void dismiss(Activity activity) {
        if (floatView == null) return;
        detach();
        application.unregisterActivityLifecycleCallbacks(callbacks);
        floatView = null;
    }

    private static void attach(Activity activity) {
        detach();
        if (floatView == null || blackList.contains(activity.getClass())) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        FrameLayout.LayoutParams params = layoutParams != null ? new FrameLayout.LayoutParams(layoutParams)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(floatView, params);
    }

    private static void detach() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }

    /** Moves the view with the finger, kept inside its parent; a touch that did not move is a click. */
    private static class DragListener implements View.OnTouchListener {
        private float downX, downY, startTx, startTy;
        private boolean moved;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startTx = v.getTranslationX();
                    startTy = v.getTranslationY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                    if (!moved && Math.hypot(dx, dy) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) return true;
                    moved = true;
                    View parent = (View) v.getParent();
                    v.setTranslationX(clamp(startTx + dx, -v.getLeft(), parent.getWidth() - v.getRight()));
                    v.setTranslationY(clamp(startTy + dy, -v.getTop(), parent.getHeight() - v.getBottom()));
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved && clickListener != null) clickListener.onClick(v);
                    return true;
                default:
                    return true;
            }
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
