/*
 * Declares the typed handle for the fragment_round layout: a device RecyclerView inside a
 * SmartRefreshLayout and a description TextView. The subclass constructor passes in these three
 * views, which this class exposes as public final fields. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_round, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.mirrorhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRoundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final SmartRefreshLayout srlDevice;

  @NonNull
  public final TextView tvDesc;

  /**
   * The views must be passed in this order: list, refresh layout, then description.
   */
  protected FragmentRoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevice, SmartRefreshLayout srlDevice, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.srlDevice = srlDevice;
    this.tvDesc = tvDesc;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoundBinding>inflateInternal(inflater, R.layout.fragment_round, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller places the returned root view.
   */
  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRoundBinding>inflateInternal(inflater, R.layout.fragment_round, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_round, using the default binding component.
   */
  public static FragmentRoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type, tied to R.layout.fragment_round.
    return (FragmentRoundBinding)bind(component, view, R.layout.fragment_round);
  }
}
