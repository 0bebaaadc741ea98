/*
 * Gives typed access to the ViewPager in the welcome layout through the data-binding base class.
 * inflate and bind pass R.layout.activity_welcome to the library and cast what it builds to this
 * class. The public constructor collects views by id with mapBindings, copies the pager out of the
 * result and tags the root. No variables or observed fields exist, so each rebinding pass runs an
 * empty executeBindings.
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
 * Binding for R.layout.activity_welcome, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_welcome_0.
 */
public class ActivityWelcomeBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Static id-to-slot table shared by every instance. The pager gets slot 1 because slot 0
        // takes the root, whose tag ends in _0, so mapBindings is asked for 2 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
    }

    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    public ActivityWelcomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityWelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If the layout has no view with R.id.pager, slot 1 stays null and so does this field.
        this.pager = (androidx.viewpager.widget.ViewPager) bindings[1];
        // Stores this binding as the root's tag, so a later lookup of the binding from the root
        // view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no bound expressions, so nothing can be stale.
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
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return (ActivityWelcomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_welcome);
    }
}
