/*
 * Base binding for the pay screen layout. It holds the layout's ten views and a bindable click
 * handler, along with inflate and bind factories that tie instances to
 * R.layout.activity_new_guie_pay. The subclass implements setClick and attaches listeners that
 * call into mClick, which getClick exposes.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.mirrorhelper.R;
import com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity;

public abstract class ActivityNewGuiePayBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView wechatCheck;

  @NonNull
  public final LinearLayoutCompat wechatLayout;

  @Bindable
  protected NewGuidePayActivity.ClickEvent mClick;

  /**
   * The views arrive already resolved and cast by the subclass, and must be passed in this
   * parameter order.
   */
  protected ActivityNewGuiePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPay, RecyclerView goodsRecyclerView, ImageView ivClose,
      NestedScrollView nestedScrollView, TextView privacyPolicy, TextView termsOfService,
      ImageView topImage, TextView tvTitle, ImageView wechatCheck,
      LinearLayoutCompat wechatLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.goodsRecyclerView = goodsRecyclerView;
    this.ivClose = ivClose;
    this.nestedScrollView = nestedScrollView;
    this.privacyPolicy = privacyPolicy;
    this.termsOfService = termsOfService;
    this.topImage = topImage;
    this.tvTitle = tvTitle;
    this.wechatCheck = wechatCheck;
    this.wechatLayout = wechatLayout;
  }

  /**
   * The implementation stores the handler, marks it dirty and schedules a rebind.
   */
  public abstract void setClick(@Nullable NewGuidePayActivity.ClickEvent Click);

  @Nullable
  public NewGuidePayActivity.ClickEvent getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityNewGuiePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The overloads without a component argument pass the default component here.
   */
  @NonNull
  @Deprecated
  public static ActivityNewGuiePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewGuiePayBinding>inflateInternal(inflater, R.layout.activity_new_guie_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewGuiePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewGuiePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<ActivityNewGuiePayBinding>inflateInternal(inflater, R.layout.activity_new_guie_pay, null, false, component);
  }

  /**
   * The view is expected to be the root of activity_new_guie_pay, since the lookup is keyed by
   * that layout and the result is cast to this type.
   */
  public static ActivityNewGuiePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewGuiePayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewGuiePayBinding)bind(component, view, R.layout.activity_new_guie_pay);
  }
}
