/*
 * Exposes the cast screen's three text entries and forwards their clicks to a ClickProxy held in
 * mClick. The constructor looks up the views by id and gives each one a click listener carrying
 * its own source id. It then requests a rebind that updates no views. setClick, or setVariable
 * with id 1, supplies the proxy, and _internalCallbackOnClick maps each source id to toCast,
 * toTvWeb or toPcWeb.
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
 * Binding for R.layout.activity_cast, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_cast_0.
 * Its three entries call CastActivity.ClickProxy.
 */
public class ActivityCastBinding extends ViewDataBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is left out of the map, so the three views take slots 1 to 3 of a four-slot
        // array.
        sViewsWithIds.put(R.id.tv_cast, 1);
        sViewsWithIds.put(R.id.tv_tv_web, 2);
        sViewsWithIds.put(R.id.tv_pc_web, 3);
    }

    @NonNull
    public final android.widget.TextView tvCast;
    @NonNull
    public final android.widget.TextView tvTvWeb;
    @NonNull
    public final android.widget.TextView tvPcWeb;
    @Nullable
    protected com.telrelia.mirrorhelper.ui.cast.CastActivity.ClickProxy mClick;

    public ActivityCastBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one slot for each mapped view plus the unused slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityCastBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvCast = (android.widget.TextView) bindings[1];
        this.tvTvWeb = (android.widget.TextView) bindings[2];
        this.tvPcWeb = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // The second argument is the source id that the callback later switches on: 1 for tvCast,
        // 2 for tvTvWeb, 3 for tvPcWeb. The listeners are attached before any proxy is set, and
        // the null check in the callback covers that gap.
        this.tvCast.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1));
        this.tvTvWeb.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2));
        this.tvPcWeb.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 3));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no expressions are bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is known here. Any other id returns false, and a value of another
        // type fails the cast.
        if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.cast.CastActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.cast.CastActivity.ClickProxy Click) {
        this.mClick = Click;
        // Notifies observers of field 1. Nothing in executeBindings reads mClick, so no views
        // change.
        notifyPropertyChanged(1);
    }

    @Nullable
    public com.telrelia.mirrorhelper.ui.cast.CastActivity.ClickProxy getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    // Listeners read mClick at click time; nothing happens while it is unset.
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        com.telrelia.mirrorhelper.ui.cast.CastActivity.ClickProxy click = mClick;
        if (click == null) return;
        // A tap on tvTvWeb arrives with sourceId 2 and calls toTvWeb. Ids with no case do nothing.
        switch(sourceId) {
            case 1:
                click.toCast();
                break;
            case 2:
                click.toTvWeb();
                break;
            case 3:
                click.toPcWeb();
                break;
        }
    }

    @NonNull
    public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityCastBinding>inflateInternal(inflater, R.layout.activity_cast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCastBinding bind(@NonNull View view) {
        return (ActivityCastBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cast);
    }
}
