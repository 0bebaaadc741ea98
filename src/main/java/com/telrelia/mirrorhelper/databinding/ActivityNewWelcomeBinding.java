/*
 * Wraps the welcome layout and exposes its single Banner view. The public constructor maps the
 * banner into slot 1. The private constructor casts it, tags the root and requests a rebind. No
 * variables or observed fields exist, so setVariable declines everything and executeBindings does
 * no work. The static inflate and bind methods are the entry points.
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
 * Binding for R.layout.activity_new_welcome, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_new_welcome_0.
 */
public class ActivityNewWelcomeBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The banner is the only mapped view and lands in slot 1; slot 0 is never read here.
        sViewsWithIds.put(R.id.welcome_banner, 1);
    }

    @NonNull
    public final com.youth.banner.Banner welcomeBanner;

    public ActivityNewWelcomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 2 is the highest slot, 1, plus one, so bindings[1] exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityNewWelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the view with id welcome_banner in the layout is not a
        // Banner.
        this.welcomeBanner = (com.youth.banner.Banner) bindings[1];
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
        // This layout has no variables, so every id is refused with false.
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
    public static ActivityNewWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityNewWelcomeBinding>inflateInternal(inflater, R.layout.activity_new_welcome, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewWelcomeBinding bind(@NonNull View view) {
        return (ActivityNewWelcomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_welcome);
    }
}
