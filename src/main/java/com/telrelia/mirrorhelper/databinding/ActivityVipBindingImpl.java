/*
 * Wires four clickable views of the activity_vip screen to a VipActivity.ClickProxy handler, which
 * arrives through setClick or setVariable. The constructor takes the views found by mapBindings
 * and keeps the root and a TextView at slot 4 as private fields. It builds one OnClickListener
 * wrapper per clickable view, each with its own source id, and calls invalidateAll. The first pass
 * of executeBindings, marked by flag 0x2, attaches the wrappers. Each click then reaches
 * _internalCallbackOnClick, which reads mClick and calls toWx, toPay or toVipUrl by source id.
 * Every method that reads or changes mDirtyFlags holds the instance lock.
 */
package com.telrelia.mirrorhelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;
import com.telrelia.mirrorhelper.generated.callback.OnClickListener;

public class ActivityVipBindingImpl extends ActivityVipBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 24 are found by view id; tv_price, for example, goes to bindings[19], which
        // the constructor passes on as tvPrice. Slots 0 to 4 have no entry: 0 is the root, 1 and 2
        // are the radio buttons, 3 is btnVipBuy and 4 is mboundView4.
        sViewsWithIds.put(R.id.rl_header, 5);
        sViewsWithIds.put(R.id.layoutBack, 6);
        sViewsWithIds.put(com.torrivio.sdk.R.id.tvTitleName, 7);
        sViewsWithIds.put(R.id.iv_user_head, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.iv_user_vip, 10);
        sViewsWithIds.put(R.id.tv_vip_time, 11);
        sViewsWithIds.put(R.id.rv_pay_goods, 12);
        sViewsWithIds.put(R.id.layout_discount, 13);
        sViewsWithIds.put(R.id.iv_discount, 14);
        sViewsWithIds.put(R.id.cb_discount, 15);
        sViewsWithIds.put(R.id.tv_discount_price, 16);
        sViewsWithIds.put(R.id.layout_pay, 17);
        sViewsWithIds.put(R.id.tv_price_unit, 18);
        sViewsWithIds.put(R.id.tv_price, 19);
        sViewsWithIds.put(R.id.tv_price_unit2, 20);
        sViewsWithIds.put(R.id.tv_cost_price, 21);
        sViewsWithIds.put(R.id.tv_btn_pay_desc, 22);
        sViewsWithIds.put(R.id.btn_vip_life, 23);
        sViewsWithIds.put(R.id.cb_protocol, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A TextView bound only for its click listener (source id 4, toVipUrl). It has no public field
     * in ActivityVipBinding.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers the highest slot, 24 (cb_protocol), so adding a slot past 24 needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the ActivityVipBinding constructor's parameter order. For
        // example, ivBack receives bindings[6], the view registered under layoutBack.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.noober.background.view.BLRelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.btnVipBuy.setTag(null);
        this.cbPayWx.setTag(null);
        this.cbPayWx1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        mCallback18 = new OnClickListener(this, 2);
        // Called after all four listener fields are assigned, so the first pass never reads an
        // unset wrapper.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, so a pending 0x1 from setClick is
                // discarded. Nothing is lost, since executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 is the only variable, and other ids return false. An object of another type
            // makes this cast throw ClassCastException.
            setClick((com.telrelia.mirrorhelper.ui.vip.VipActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.telrelia.mirrorhelper.ui.vip.VipActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only flag 0x1, which executeBindings does not test, so listeners are not
            // reattached. The new handler still applies at the next click, because mClick is read
            // at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set while the pass runs survives
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelia.mirrorhelper.ui.vip.VipActivity.ClickProxy click = mClick;
        // After construction the flags are 0x2, so the first pass attaches all four listeners. A
        // later pass caused only by setClick sees 0x1 and changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnVipBuy.setOnClickListener(mCallback19);
            this.cbPayWx.setOnClickListener(mCallback18);
            this.cbPayWx1.setOnClickListener(mCallback17);
            this.mboundView4.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.telrelia.mirrorhelper.ui.vip.VipActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // click != null
        boolean clickJavaLangObjectNull2 = false;



        // The handler is null-checked in each case, so clicks before setClick are dropped. An id
        // outside 1 to 4 does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toWx();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull1 = (click) != (null);
                if (clickJavaLangObjectNull1) {


                    click.toWx();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull2 = (click) != (null);
                if (clickJavaLangObjectNull2) {


                    click.toPay();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull1_0 = (click) != (null);
                if (clickJavaLangObjectNull1_0) {


                    click.toVipUrl();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
