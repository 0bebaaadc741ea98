/*
 * Exposes the live channel screen's header icons, title, channel list and ad container as public
 * fields. The constructor maps six tagged views into slots 1 to 6 and casts each one. It then
 * registers the binding on the root and requests a rebind that touches no views. No listeners or
 * variables are set up, so click handling for ivBack, ivCast and ivSearch, and the list's adapter,
 * have to be attached through these fields.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;

/**
 * Binding for R.layout.activity_live, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_live_0.
 */
public class ActivityLiveBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitleName, 2);
        sViewsWithIds.put(R.id.ivCast, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.rv_live, 5);
        // Six ids fill slots 1 to 6, and with slot 0 unused the array needs length 7.
        sViewsWithIds.put(R.id.layout_ad, 6);
    }

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvTitleName;
    @NonNull
    public final android.widget.ImageView ivCast;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLive;
    @NonNull
    public final android.widget.FrameLayout layoutAd;

    public ActivityLiveBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityLiveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.tvTitleName = (android.widget.TextView) bindings[2];
        this.ivCast = (android.widget.ImageView) bindings[3];
        this.ivSearch = (android.widget.ImageView) bindings[4];
        this.rvLive = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        // layoutAd must be a FrameLayout in the layout, or this cast throws when the binding is
        // built.
        this.layoutAd = (android.widget.FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_live with the default component, and the root comes back through
        // getRoot.
        return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveBinding bind(@NonNull View view) {
        // Works on a view already inflated from activity_live and casts the result to this class.
        return (ActivityLiveBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_live);
    }
}
