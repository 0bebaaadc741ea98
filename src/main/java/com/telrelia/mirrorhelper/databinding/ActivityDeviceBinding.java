/*
 * Exposes the device screen's back arrow, tab strip and pager, and forwards only the back arrow's
 * click to a DeviceActivity.ClickProxy. The constructor maps the three views into slots 1 to 3 and
 * attaches one listener with source id 1. It then registers itself on the root and asks for a
 * rebind that changes nothing. This binding does not connect the TabLayout to the ViewPager.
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
 * Binding for R.layout.activity_device, written by hand in the shape of the generated ones (no binding
 * compiler here): views are found by id, the root carries the tag layout/activity_device_0.
 * The back arrow calls DeviceActivity.ClickProxy.onBack().
 */
public class ActivityDeviceBinding extends ViewDataBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tl_device, 2);
        // Slots 1 to 3, with slot 0 unused, give the array length 4.
        sViewsWithIds.put(R.id.vp_device, 3);
    }

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tlDevice;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpDevice;
    @Nullable
    protected com.telrelia.mirrorhelper.ui.device.DeviceActivity.ClickProxy mClick;

    public ActivityDeviceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.tlDevice = (com.google.android.material.tabs.TabLayout) bindings[2];
        this.vpDevice = (androidx.viewpager.widget.ViewPager) bindings[3];
        setRootTag(root);
        // Source id 1 is the only one this binding creates, so the callback's switch has a single
        // case.
        this.ivBack.setOnClickListener(new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing is queued to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 sets the proxy, and any other variable id returns false.
        if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.device.DeviceActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.device.DeviceActivity.ClickProxy Click) {
        this.mClick = Click;
        // Fires a change for field 1 only. Views are not rebound, because executeBindings is
        // empty.
        notifyPropertyChanged(1);
    }

    @Nullable
    public com.telrelia.mirrorhelper.ui.device.DeviceActivity.ClickProxy getClick() {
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
        com.telrelia.mirrorhelper.ui.device.DeviceActivity.ClickProxy click = mClick;
        // The proxy is read when the tap happens, so a proxy set after inflation still receives
        // it.
        if (click == null) return;
        switch(sourceId) {
            case 1:
                // The back arrow, source id 1, calls onBack, and other ids fall through.
                click.onBack();
                break;
        }
    }

    @NonNull
    public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_device through the default component. Pass attachToRoot as false when
        // a parent will add the view itself.
        return ViewDataBinding.<ActivityDeviceBinding>inflateInternal(inflater, R.layout.activity_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeviceBinding bind(@NonNull View view) {
        return (ActivityDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_device);
    }
}
