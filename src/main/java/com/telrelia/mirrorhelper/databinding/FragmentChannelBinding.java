/*
 * Gives typed access to the RecyclerView of the channel fragment layout through the data-binding
 * base class. inflate and bind hand R.layout.fragment_channel to the library and cast its result
 * to this class. The constructor gathers views by id with mapBindings, copies the list out of slot
 * 1 and tags the root. No variables or observed fields are declared, so rebinding runs an empty
 * executeBindings.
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
 * Binding for R.layout.fragment_channel, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/fragment_channel_0.
 */
public class FragmentChannelBinding extends ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The static table shared by every instance maps rv_channel to slot 1. Slot 0 belongs to
        // the root tagged layout/fragment_channel_0, hence the two slots requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_channel, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChannel;

    public FragmentChannelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentChannelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If no view with R.id.rv_channel is found, slot 1 stays null and this field does too.
        this.rvChannel = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // Tags the root with this binding, so the binding can be found again from the view.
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
        // Returns false for every variable id, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChannelBinding>inflateInternal(inflater, R.layout.fragment_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChannelBinding bind(@NonNull View view) {
        return (FragmentChannelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_channel);
    }
}
