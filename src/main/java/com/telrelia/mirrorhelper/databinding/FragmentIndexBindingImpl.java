/*
 * Binds the index screen's layout to an IndexViewModel and a ClickProxy. The constructor takes
 * views out of the inflated layout, builds seven click listeners that route back into
 * _internalCallbackOnClick by a numeric source id, and schedules a first full bind. Setters and
 * LiveData change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, re-reads only the LiveData whose bits are set,
 * re-registers observers on them, and pushes text, colour and drawables into three TextViews.
 * Every read and write of mDirtyFlags happens inside synchronized(this), so setters and the
 * binding pass see a consistent set of bits.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;

public class FragmentIndexBindingImpl extends FragmentIndexBinding implements com.telrelia.mirrorhelper.generated.callback.OnClickListener.Listener {

    /**
     * Passed as null to mapBindings, so no included sub-layouts are resolved for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids land at fixed slots 9 to 13 of the array mapBindings returns. Slots
        // 0 to 8 hold the views whose tags the private constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_index_top, 9);
        sViewsWithIds.put(R.id.rl_link, 10);
        sViewsWithIds.put(R.id.tv_link_local_title, 11);
        sViewsWithIds.put(R.id.rv_local_doc, 12);
        sViewsWithIds.put(R.id.adFrameLayout, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Each listener wraps this binding with a source id from 1 to 7, and the field suffix minus 28
     * gives that id. For example, mCallback29 carries id 1, so a tap on mboundView1 reaches case 1
     * of _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;

    /**
     * mapBindings walks the root and returns 14 slots, indices 0 to 13, which the private
     * constructor casts to concrete view types.
     */
    public FragmentIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching ids 0 to 3 that onFieldChange
        // dispatches and executeBindings registers. Each cast below must match the view type the
        // layout places at that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvLocalMusic.setTag(null);
        this.rvLocalPhoto.setTag(null);
        this.rvLocalVideo.setTag(null);
        this.tvLinkCast.setTag(null);
        this.tvLinkRound.setTag(null);
        // Stores this binding on the root view, so a later lookup by that view returns this
        // instance instead of mapping the layout again.
        setRootTag(root);
        // listeners
        mCallback35 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 7);
        mCallback33 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 5);
        mCallback29 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 6);
        mCallback32 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 4);
        mCallback31 = new com.telrelia.mirrorhelper.generated.callback.OnClickListener(this, 3);
        // Runs after all seven listeners are assigned, because the full bind it schedules puts
        // them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, leaving only bit 0x40. Every mask in executeBindings
                // (0x5f, 0x51, 0x52, 0x54, 0x58) includes 0x40, so the first pass reads and
                // registers all four LiveData fields and also attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings to consume it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the two handled here, so a caller can tell the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.telrelia.mirrorhelper.ui.index.IndexViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears in each LiveData mask (0x51, 0x52, 0x54, 0x58), so a new view model makes
     * the next pass re-read and re-register all four LiveData fields from it. A null view model
     * leaves every displayed value at its default.
     */
    @Override
    public void setVm(@Nullable com.telrelia.mirrorhelper.ui.index.IndexViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in none of the masks that executeBindings tests, so a new click proxy repaints
     * nothing. The listeners read mClick only at tap time, which is why they pick up the new proxy
     * without being reattached.
     */
    @Override
    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. A true
     * result means a dirty bit was recorded and a rebind is needed. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLinkDevice((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsLinkWifi((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmWifiName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * This and the three handlers below each own one bit (0x1, 0x2, 0x4, 0x8) and mark it only
     * when fieldId is 0. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeVmIsLinkDevice(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmIsLinkDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> VmDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLinkWifi(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmIsLinkWifi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWifiName(androidx.lifecycle.MutableLiveData<java.lang.String> VmWifiName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step. A change that arrives while views are being
     * updated sets fresh bits for a later pass instead of being wiped out by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, so a missing view model or LiveData falls through to
        // those defaults. For example, a null vm leaves the link-device value at 0, which selects
        // the "== 0" branch.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmIsLinkDevice = null;
        java.lang.String vmDeviceNameGetValue = null;
        java.lang.String vmWifiNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmIsLinkWifi = null;
        android.graphics.drawable.Drawable vmIsLinkDeviceBooleanBooleanDrawableTextViewMboundView3ContextR_drawable_ic_index_device_play = null;
        int vmIsLinkWifiValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDeviceName = null;
        int vmIsLinkDeviceValueInt0 = 0;
        boolean vmIsLinkWifiBooleanInt1Int0 = false;
        java.lang.String vmIsLinkDeviceBooleanStringTextViewMboundView1AndroidStringConnectDeviceStringTextViewMboundView1AndroidStringDisconnectDevice = null;
        android.graphics.drawable.Drawable vmIsLinkWifiBooleanDrawableTextViewMboundView2ContextR_drawable_ic_index_not_wifiDrawableTextViewMboundView2ContextR_drawable_ic_index_wifi = null;
        com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmWifiName = null;
        com.telrelia.mirrorhelper.ui.index.IndexViewModel vm = mVm;
        boolean vmIsLinkDeviceBooleanInt1Int0 = false;
        int vmIsLinkDeviceBooleanInt1Int0DatabindingConversiontextColorDatabindingConversionlinkColorVmIsLinkDeviceValueInt0 = 0;

        // 0x5f covers bits 0 to 4 and 0x40, leaving out the click bit 0x20, so no view-model
        // values are read when only the click proxy changed.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Worked case: an isLinkDevice value of 0, or null (unboxed to 0), picks the first
            // string literal, textColor, and no start drawable for mboundView3. Any other value,
            // such as 1, picks the second literal, linkColor and ic_index_device_play.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.isLinkDevice
                        vmIsLinkDevice = vm.isLinkDevice();
                    }
                    // Moves the slot-0 observer onto the LiveData just read, or drops it when that
                    // LiveData is null, so later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, vmIsLinkDevice);


                    // safeUnbox maps a null Integer to 0, so an unset value behaves like 0.
                    if (vmIsLinkDevice != null) {
                        // read vm.isLinkDevice.getValue()
                        vmIsLinkDeviceValueInt0 = ViewDataBinding.safeUnbox(vmIsLinkDevice.getValue());
                    }


                    // read (vm.isLinkDevice.getValue() == 0)
                    vmIsLinkDeviceBooleanInt1Int0 = (vmIsLinkDeviceValueInt0) == (0);
                if((dirtyFlags & 0x51L) != 0) {
                    if(vmIsLinkDeviceBooleanInt1Int0) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read (vm.isLinkDevice.getValue() == 0)? connect text : disconnect text
                    vmIsLinkDeviceBooleanStringTextViewMboundView1AndroidStringConnectDeviceStringTextViewMboundView1AndroidStringDisconnectDevice = ((vmIsLinkDeviceBooleanInt1Int0) ? ("\u8fde\u63a5\u8bbe\u5907") : ("\u65ad\u5f00\u8bbe\u5907"));
                    // read (vm.isLinkDevice.getValue() == 0)? null : @drawable/ic_index_device_play
                    vmIsLinkDeviceBooleanBooleanDrawableTextViewMboundView3ContextR_drawable_ic_index_device_play = ((vmIsLinkDeviceBooleanInt1Int0) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_index_device_play)));
                    // read (vm.isLinkDevice.getValue() == 0)? @color/textColor : @color/linkColor
                    vmIsLinkDeviceBooleanInt1Int0DatabindingConversiontextColorDatabindingConversionlinkColorVmIsLinkDeviceValueInt0 = ((vmIsLinkDeviceBooleanInt1Int0) ? (getColorFromResource(mboundView1, R.color.textColor)) : (getColorFromResource(mboundView1, R.color.linkColor)));
            }

            // The device name string is read as-is and later becomes mboundView3's text. A null
            // LiveData or a null value gives null text.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.deviceName
                        vmDeviceName = vm.getDeviceName();
                    }
                    updateLiveDataRegistration(1, vmDeviceName);


                    if (vmDeviceName != null) {
                        // read vm.deviceName.getValue()
                        vmDeviceNameGetValue = vmDeviceName.getValue();
                    }
            }

            // A value of 0, or null, selects ic_index_not_wifi for mboundView2. Any other value
            // selects ic_index_wifi.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.isLinkWifi
                        vmIsLinkWifi = vm.isLinkWifi();
                    }
                    updateLiveDataRegistration(2, vmIsLinkWifi);


                    if (vmIsLinkWifi != null) {
                        // read vm.isLinkWifi.getValue()
                        vmIsLinkWifiValueInt0 = ViewDataBinding.safeUnbox(vmIsLinkWifi.getValue());
                    }


                    // read (vm.isLinkWifi.getValue() == 0)
                    vmIsLinkWifiBooleanInt1Int0 = (vmIsLinkWifiValueInt0) == (0);
                if((dirtyFlags & 0x54L) != 0) {
                    if(vmIsLinkWifiBooleanInt1Int0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read (vm.isLinkWifi.getValue() == 0)? @drawable/ic_index_not_wifi : @drawable/ic_index_wifi
                    vmIsLinkWifiBooleanDrawableTextViewMboundView2ContextR_drawable_ic_index_not_wifiDrawableTextViewMboundView2ContextR_drawable_ic_index_wifi = ((vmIsLinkWifiBooleanInt1Int0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_index_not_wifi)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_index_wifi)));
            }

            // The Wi-Fi name string is read as-is and later becomes mboundView2's text.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.wifiName
                        vmWifiName = vm.getWifiName();
                    }
                    updateLiveDataRegistration(3, vmWifiName);


                    if (vmWifiName != null) {
                        // read vm.wifiName.getValue()
                        vmWifiNameGetValue = vmWifiName.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidation. They are final, and they read mClick
        // and mVm when tapped, so later changes never need to reattach them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback29);
            this.mboundView2.setOnClickListener(mCallback30);
            this.rvLocalMusic.setOnClickListener(mCallback35);
            this.rvLocalPhoto.setOnClickListener(mCallback34);
            this.rvLocalVideo.setOnClickListener(mCallback33);
            this.tvLinkCast.setOnClickListener(mCallback32);
            this.tvLinkRound.setOnClickListener(mCallback31);
        }
        // Each apply block below reuses the mask of the block that computed its values, so a view
        // is touched only when one of its inputs, the view model, or a full invalidation is
        // pending.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmIsLinkDeviceBooleanStringTextViewMboundView1AndroidStringConnectDeviceStringTextViewMboundView1AndroidStringDisconnectDevice);
            this.mboundView1.setTextColor(vmIsLinkDeviceBooleanInt1Int0DatabindingConversiontextColorDatabindingConversionlinkColorVmIsLinkDeviceValueInt0);
            // mboundView3 takes its start drawable from isLinkDevice here but its text from
            // deviceName under mask 0x52, so the two parts update independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView3, vmIsLinkDeviceBooleanBooleanDrawableTextViewMboundView3ContextR_drawable_ic_index_device_play);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // mboundView2 combines this isLinkWifi drawable with wifiName text set under mask
            // 0x58.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView2, vmIsLinkWifiBooleanDrawableTextViewMboundView2ContextR_drawable_ic_index_not_wifiDrawableTextViewMboundView2ContextR_drawable_ic_index_wifi);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmWifiNameGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmDeviceNameGetValue);
        }
    }
    /**
     * Each case copies mClick, and mVm where it is needed, into locals once, then returns without
     * effect when the click proxy is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.telrelia.mirrorhelper.ui.index.IndexViewModel vm = mVm;
                // vm.isLinkDevice.getValue()
                int vmIsLinkDeviceValueInt0 = 0;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // vm.isLinkDevice != null
                boolean vmIsLinkDeviceNull = false;
                // vm.isLinkDevice
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmIsLinkDevice = null;
                // click
                com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;



                // Case 1 also needs a non-null view model and a non-null isLinkDevice LiveData.
                // Otherwise the tap is ignored. It passes the current link value to toDevice.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {


                        if ((vm) != (null)) {
                            // read vm.isLinkDevice
                            vmIsLinkDevice = vm.isLinkDevice();
                        }


                        vmIsLinkDeviceNull = (vmIsLinkDevice) != (null);
                        if (vmIsLinkDeviceNull) {
                            // read vm.isLinkDevice.getValue()
                            vmIsLinkDeviceValueInt0 = vmIsLinkDevice.getValue();

                            click.toDevice(vmIsLinkDeviceValueInt0);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;



                // Case 2 forwards the tap to toWifiName with no arguments and does not consult the
                // view model.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toWifiName();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Unlike case 1, this passes a fixed 0 whatever the view model holds.
                    click.toDevice(0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Cases 4 to 7 each forward to one proxy method with no arguments and never
                    // consult the view model.
                    click.toCast();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toVideo();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toPhoto();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toMusic();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLinkDevice
        flag 1 (0x2L): vm.deviceName
        flag 2 (0x4L): vm.isLinkWifi
        flag 3 (0x8L): vm.wifiName
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
        flags 7, 8, 11, 12, 13, 14 (0x80L, 0x100L, 0x800L, 0x1000L, 0x2000L, 0x4000L): (vm.isLinkDevice.getValue() == 0) branches
        flags 9, 10 (0x200L, 0x400L): (vm.isLinkWifi.getValue() == 0) branches
    flag mapping end*/
}
