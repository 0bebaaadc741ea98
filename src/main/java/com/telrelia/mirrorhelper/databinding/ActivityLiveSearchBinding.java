/*
 * Wraps an inflated live-search layout and exposes its back image, text field and list as final
 * fields. The public constructor has mapBindings walk the root and fill an array by the slots in
 * sViewsWithIds. The private constructor then casts each slot into its field, tags the root and
 * requests a rebind. There are no variables or observed fields, so every binding hook declines or
 * does nothing, and callers get instances through inflate or bind.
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
 * Binding for R.layout.activity_live_search, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_live_search_0.
 */
public class ActivityLiveSearchBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to the array slot its view lands in. Slots start at 1, and the
        // constructor reads exactly slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.et_live, 2);
        sViewsWithIds.put(R.id.rv_live, 3);
    }

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.EditText etLive;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLive;

    public ActivityLiveSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the highest slot, 3, plus one. A smaller count leaves no room for slot 3,
        // and reading bindings[3] would then throw an index error.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityLiveSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means onFieldChange never has an observable to react to.
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.etLive = (android.widget.EditText) bindings[2];
        this.rvLive = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, but executeBindings is empty, so no view changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static ActivityLiveSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLiveSearchBinding>inflateInternal(inflater, R.layout.activity_live_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveSearchBinding bind(@NonNull View view) {
        return (ActivityLiveSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_live_search);
    }
}
