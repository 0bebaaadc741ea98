/*
 * Holds the seven views of the activity_web layout, which are image views, a FrameLayout, a
 * RelativeLayout, a TextView and a WebView, and supplies static factories that inflate or bind
 * that layout. The layout has no bindable variables. A subclass looks up the views and hands them
 * to the constructor, which stores them in final fields. Overloads that omit a component fill in
 * DataBindingUtil's default component, and all paths use R.layout.activity_web.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;

public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivCast;
    @NonNull
    public final android.widget.ImageView ivCollect;
    @NonNull
    public final android.widget.FrameLayout layoutAd;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final android.widget.TextView tvTitleName;
    @NonNull
    public final android.webkit.WebView webView;
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivCast
        , android.widget.ImageView ivCollect
        , android.widget.FrameLayout layoutAd
        , android.widget.RelativeLayout rlHeader
        , android.widget.TextView tvTitleName
        , android.webkit.WebView webView
    ) {
        // The final fields are assigned once, right after the superclass constructor, so these
        // references stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivCast = ivCast;
        this.ivCollect = ivCollect;
        this.layoutAd = layoutAd;
        this.rlHeader = rlHeader;
        this.tvTitleName = tvTitleName;
        this.webView = webView;
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates through the component-taking overload, which inflates with no parent and
        // without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the layout id fixed to activity_web.
        return androidx.databinding.ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }
    public static ActivityWebBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Resolves an already inflated view against activity_web and casts the result to this
        // type.
        return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
    }
}
