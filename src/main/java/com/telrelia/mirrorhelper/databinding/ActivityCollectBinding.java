/*
 * Exposes the collect screen's list, its operation bar, and the bar's check box and three text
 * buttons as public fields. The constructor maps the six tagged views into slots 1 to 6 and casts
 * each to its widget type. It then registers the binding on the root and requests a rebind. No
 * click listeners or variables are wired here, so any handlers must be attached to these fields
 * directly.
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
 * Binding for R.layout.activity_collect, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_collect_0.
 */
public class ActivityCollectBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_collect, 1);
        sViewsWithIds.put(R.id.layout_operate, 2);
        sViewsWithIds.put(R.id.cb_all_select, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
        // Slots run from 1 to 6 with 0 left unused, which gives the array length 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_clear, 6);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCollect;
    @NonNull
    public final android.widget.RelativeLayout layoutOperate;
    @NonNull
    public final android.widget.CheckBox cbAllSelect;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvClear;

    public ActivityCollectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityCollectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the widget in the layout. A mismatched type throws
        // ClassCastException when the binding is built.
        this.rvCollect = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.layoutOperate = (android.widget.RelativeLayout) bindings[2];
        this.cbAllSelect = (android.widget.CheckBox) bindings[3];
        this.tvCancel = (android.widget.TextView) bindings[4];
        this.tvDelete = (android.widget.TextView) bindings[5];
        this.tvClear = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // invalidateAll only schedules a rebind, and executeBindings is empty, so no view state is
        // touched.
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
        // Returns false for every id, because the layout has no variables.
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
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCollectBinding bind(@NonNull View view) {
        // Works on a view already inflated from activity_collect and casts the result to this
        // class.
        return (ActivityCollectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_collect);
    }
}
