/*
 * Declares the VIP purchase page binding: a banner, the buy button area, the protocol checkbox,
 * header and pay-way rows, a goods list, a scroll container and many price and description texts.
 * It also has one bindable click proxy. Subclasses implement setClick and pass every view into the
 * protected constructor, which stores each one in a final field. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_vip1, using
 * DataBindingUtil's default component when none is given.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;

/**
 * Binding for R.layout.activity_vip1. The second VIP page.
 */
public abstract class ActivityVip1Binding extends ViewDataBinding {
    @NonNull
    public final com.youth.banner.Banner baseBanner;
    @NonNull
    public final android.widget.RelativeLayout btnVipBuy;
    @NonNull
    public final android.widget.CheckBox cbProtocol;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivEquity;
    @NonNull
    public final android.widget.ImageView ivTitle;
    @NonNull
    public final androidx.core.widget.NestedScrollView nsvInfo;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final android.widget.RelativeLayout rlItem;
    @NonNull
    public final android.widget.RelativeLayout rlPayWay;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPayGoods;
    @NonNull
    public final android.widget.TextView tvBtnPayDesc;
    @NonNull
    public final android.widget.TextView tvCostPrice;
    @NonNull
    public final android.widget.TextView tvDesc1;
    @NonNull
    public final android.widget.TextView tvDesc2;
    @NonNull
    public final android.widget.TextView tvDesc3;
    @NonNull
    public final android.widget.TextView tvItemCostPrice;
    @NonNull
    public final android.widget.TextView tvItemPrice;
    @NonNull
    public final android.widget.TextView tvItemTips;
    @NonNull
    public final android.widget.TextView tvItemTitle;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPriceTitle;
    @NonNull
    public final android.widget.TextView tvProblemTitle;
    @NonNull
    public final android.widget.TextView tvVip;
    /**
     * Returned as is by getClick; null until something assigns it.
     */
    @Bindable
    protected com.telrelia.mirrorhelper.ui.vip.Vip1Activity.ClickProxy mClick;

    /**
     * The arguments are positional and match the fields one for one. There are thirteen TextViews,
     * four RelativeLayouts and three ImageViews. Swapping two arguments of the same type still
     * compiles, but stores the wrong view, for example tvPrice passed where tvCostPrice is
     * expected.
     */
    protected ActivityVip1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner baseBanner
        , android.widget.RelativeLayout btnVipBuy
        , android.widget.CheckBox cbProtocol
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivEquity
        , android.widget.ImageView ivTitle
        , androidx.core.widget.NestedScrollView nsvInfo
        , android.widget.RelativeLayout rlHeader
        , android.widget.RelativeLayout rlItem
        , android.widget.RelativeLayout rlPayWay
        , androidx.recyclerview.widget.RecyclerView rvPayGoods
        , android.widget.TextView tvBtnPayDesc
        , android.widget.TextView tvCostPrice
        , android.widget.TextView tvDesc1
        , android.widget.TextView tvDesc2
        , android.widget.TextView tvDesc3
        , android.widget.TextView tvItemCostPrice
        , android.widget.TextView tvItemPrice
        , android.widget.TextView tvItemTips
        , android.widget.TextView tvItemTitle
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPriceTitle
        , android.widget.TextView tvProblemTitle
        , android.widget.TextView tvVip
        ) {
        // _localFieldCount is passed up unchanged and sizes ViewDataBinding's observed-field
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseBanner = baseBanner;
        this.btnVipBuy = btnVipBuy;
        this.cbProtocol = cbProtocol;
        this.ivBack = ivBack;
        this.ivEquity = ivEquity;
        this.ivTitle = ivTitle;
        this.nsvInfo = nsvInfo;
        this.rlHeader = rlHeader;
        this.rlItem = rlItem;
        this.rlPayWay = rlPayWay;
        this.rvPayGoods = rvPayGoods;
        this.tvBtnPayDesc = tvBtnPayDesc;
        this.tvCostPrice = tvCostPrice;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvItemCostPrice = tvItemCostPrice;
        this.tvItemPrice = tvItemPrice;
        this.tvItemTips = tvItemTips;
        this.tvItemTitle = tvItemTitle;
        this.tvPrice = tvPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvProblemTitle = tvProblemTitle;
        this.tvVip = tvVip;
    }

    /**
     * Abstract, so the concrete binding decides how storing the proxy reaches the views.
     */
    public abstract void setClick(@Nullable com.telrelia.mirrorhelper.ui.vip.Vip1Activity.ClickProxy click);

    @Nullable
    public com.telrelia.mirrorhelper.ui.vip.Vip1Activity.ClickProxy getClick() {
        return mClick;
    }

  @NonNull
  public static ActivityVip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_vip1 into root, and attaches the result only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityVip1Binding>inflateInternal(inflater, R.layout.activity_vip1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVip1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no parent layout params are applied during inflation.
    return ViewDataBinding.<ActivityVip1Binding>inflateInternal(inflater, R.layout.activity_vip1, null, false, component);
  }

  public static ActivityVip1Binding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVip1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding a view of R.layout.activity_vip1 yields an
    // ActivityVip1Binding.
    return (ActivityVip1Binding)bind(component, view, R.layout.activity_vip1);
  }
}
