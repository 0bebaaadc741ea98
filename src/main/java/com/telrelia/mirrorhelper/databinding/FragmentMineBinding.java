/*
 * Declares the binding type for the mine screen layout. It exposes fourteen views from the
 * inflated layout as public final fields, plus two bindable variables, a click proxy and a view
 * model, whose setters are left to a concrete subclass. All static inflate and bind overloads
 * resolve to R.layout.fragment_mine, and the shorter ones fill in the default binding component.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrelia.mirrorhelper.R;
import com.telrelia.mirrorhelper.ui.mine.MineFragment;
import com.telrelia.mirrorhelper.ui.mine.MineViewModel;
import com.telrelia.mirrorhelper.widget.ShadowViewCard;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ShapeableImageView ivUserHead;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final ImageView ivVipDesc;

  @NonNull
  public final TextView llFeedback;

  @NonNull
  public final TextView llOnlineAbout;

  @NonNull
  public final TextView llPrivacy;

  @NonNull
  public final TextView llPrivacyCenter;

  @NonNull
  public final TextView llProtocol;

  @NonNull
  public final TextView llSetting;

  @NonNull
  public final ShadowViewCard rlIndexTop;

  @NonNull
  public final TextView tvCollectTitle;

  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected MineFragment.ClickProxy mClick;

  @Bindable
  protected MineViewModel mVm;

  /**
   * _localFieldCount goes to the base class as the number of observable fields the concrete
   * subclass tracks. Each view is stored exactly as passed.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, ShapeableImageView ivUserHead, ImageView ivUserVip, ImageView ivVipDesc,
      TextView llFeedback, TextView llOnlineAbout, TextView llPrivacy, TextView llPrivacyCenter,
      TextView llProtocol, TextView llSetting, ShadowViewCard rlIndexTop, TextView tvCollectTitle,
      TextView tvNoLogin, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivUserHead = ivUserHead;
    this.ivUserVip = ivUserVip;
    this.ivVipDesc = ivVipDesc;
    this.llFeedback = llFeedback;
    this.llOnlineAbout = llOnlineAbout;
    this.llPrivacy = llPrivacy;
    this.llPrivacyCenter = llPrivacyCenter;
    this.llProtocol = llProtocol;
    this.llSetting = llSetting;
    this.rlIndexTop = rlIndexTop;
    this.tvCollectTitle = tvCollectTitle;
    this.tvNoLogin = tvNoLogin;
    this.tvUserName = tvUserName;
  }

  /**
   * Abstract so that the concrete class can mark its own dirty bits. getClick only returns mClick,
   * so that field is what it reports.
   */
  public abstract void setClick(@Nullable MineFragment.ClickProxy Click);

  @Nullable
  public MineFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable MineViewModel Vm);

  @Nullable
  public MineViewModel getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. Otherwise, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached and no parent layout parameters
   * apply.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Binds to an already inflated view, which the final cast requires to come from fragment_mine.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
