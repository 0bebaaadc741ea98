/*
 * Wraps the scan layout and exposes its back image and ZXingView as final fields. The public
 * constructor maps the two ids to slots 1 and 2. The private constructor casts them, tags the root
 * and requests a rebind. No variables or observed fields exist, so every binding hook declines or
 * does nothing. Instances come from inflate or bind.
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
 * Binding for R.layout.activity_scan, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_scan_0.
 */
public class ActivityScanBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        // The scanner view lands in slot 2, which is what the constructor casts to ZXingView.
        sViewsWithIds.put(R.id.zxingview, 2);
    }

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final cn.bingoogolapple.qrcode.zxing.ZXingView zxingview;

    public ActivityScanBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 is the highest slot, 2, plus one; slot 0 is left unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        // If the zxingview id belongs to a view of another class, this cast throws
        // ClassCastException.
        this.zxingview = (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[2];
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
        // No variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is never an observable to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScanBinding bind(@NonNull View view) {
        return (ActivityScanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan);
    }
}
