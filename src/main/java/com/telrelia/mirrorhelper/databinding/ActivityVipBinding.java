/*
 * Declares the view fields and the click handler for the activity_vip layout, and supplies static
 * factories that inflate or bind that layout. A subclass looks up the views and passes them to the
 * constructor, which stores each in a final field. setClick is abstract, so the subclass decides
 * how a new handler reaches the views, while getClick returns the protected mClick it stores. Each
 * inflate or bind overload without a component fills in DataBindingUtil's default component, and
 * inflation ends in inflateInternal with R.layout.activity_vip.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;

public abstract class ActivityVipBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout btnVipBuy;
    @NonNull
    public final android.widget.TextView btnVipLife;
    @NonNull
    public final android.widget.CheckBox cbDiscount;
    @NonNull
    public final android.widget.RadioButton cbPayWx;
    @NonNull
    public final android.widget.RadioButton cbPayWx1;
    @NonNull
    public final android.widget.CheckBox cbProtocol;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivDiscount;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivUserHead;
    @NonNull
    public final android.widget.ImageView ivUserVip;
    @NonNull
    public final com.noober.background.view.BLRelativeLayout layoutDiscount;
    @NonNull
    public final android.widget.LinearLayout layoutPay;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPayGoods;
    @NonNull
    public final android.widget.TextView tvBtnPayDesc;
    @NonNull
    public final android.widget.TextView tvCostPrice;
    @NonNull
    public final android.widget.TextView tvDiscountPrice;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPriceUnit;
    @NonNull
    public final android.widget.TextView tvPriceUnit2;
    @NonNull
    public final android.widget.TextView tvTitleName;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvVipTime;
    /**
     * Handler for the screen's click actions. It stays null until a subclass's setClick stores
     * one, and getClick returns it as is.
     */
    @Bindable
    protected com.telrelia.mirrorhelper.ui.vip.VipActivity.ClickProxy mClick;

    /**
     * _localFieldCount goes straight to ViewDataBinding. ActivityVipBindingImpl passes 0 because
     * it tracks no observable fields. Subclasses must pass the views in exactly this parameter
     * order.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout btnVipBuy
        , android.widget.TextView btnVipLife
        , android.widget.CheckBox cbDiscount
        , android.widget.RadioButton cbPayWx
        , android.widget.RadioButton cbPayWx1
        , android.widget.CheckBox cbProtocol
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivDiscount
        , com.google.android.material.imageview.ShapeableImageView ivUserHead
        , android.widget.ImageView ivUserVip
        , com.noober.background.view.BLRelativeLayout layoutDiscount
        , android.widget.LinearLayout layoutPay
        , android.widget.RelativeLayout rlHeader
        , androidx.recyclerview.widget.RecyclerView rvPayGoods
        , android.widget.TextView tvBtnPayDesc
        , android.widget.TextView tvCostPrice
        , android.widget.TextView tvDiscountPrice
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPriceUnit
        , android.widget.TextView tvPriceUnit2
        , android.widget.TextView tvTitleName
        , android.widget.TextView tvUserName
        , android.widget.TextView tvVipTime
    ) {
        // The final fields are each assigned once here, so callers can keep these view references
        // for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVipBuy = btnVipBuy;
        this.btnVipLife = btnVipLife;
        this.cbDiscount = cbDiscount;
        this.cbPayWx = cbPayWx;
        this.cbPayWx1 = cbPayWx1;
        this.cbProtocol = cbProtocol;
        this.ivBack = ivBack;
        this.ivDiscount = ivDiscount;
        this.ivUserHead = ivUserHead;
        this.ivUserVip = ivUserVip;
        this.layoutDiscount = layoutDiscount;
        this.layoutPay = layoutPay;
        this.rlHeader = rlHeader;
        this.rvPayGoods = rvPayGoods;
        this.tvBtnPayDesc = tvBtnPayDesc;
        this.tvCostPrice = tvCostPrice;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvPrice = tvPrice;
        this.tvPriceUnit = tvPriceUnit;
        this.tvPriceUnit2 = tvPriceUnit2;
        this.tvTitleName = tvTitleName;
        this.tvUserName = tvUserName;
        this.tvVipTime = tvVipTime;
    }
    /**
     * ActivityVipBindingImpl implements this by storing the handler, setting flag 0x1 and
     * requesting a rebind.
     */
    public abstract void setClick(@Nullable com.telrelia.mirrorhelper.ui.vip.VipActivity.ClickProxy Click);
    @Nullable
    public com.telrelia.mirrorhelper.ui.vip.VipActivity.ClickProxy getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Fills in the default component from DataBindingUtil, then goes through the two-argument
        // form, which inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice. When attachToRoot is false, LayoutInflater
        // uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the layout id fixed to activity_vip, and the component
        // may be null.
        return androidx.databinding.ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
    }
    public static ActivityVipBinding bind(@NonNull android.view.View view) {
        // Like inflate, fills in the default component before delegating.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVipBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Resolves the binding for an already inflated view using the activity_vip layout id, and
        // casts the result to this type.
        return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
    }
}
