/*
 * Base binding for the media screen layout that exposes its RecyclerView. It creates instances
 * either by inflating R.layout.activity_media or by binding a view that has already been inflated.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.mirrorhelper.R;

public abstract class ActivityMediaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMedia;

  protected ActivityMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMedia = rvMedia;
  }

  /**
   * Delegates with the default component. With attachToRoot false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, null, false, component);
  }

  /**
   * Uses the default component. The view is expected to be the root of the activity_media layout,
   * since the lookup is keyed by that layout and the result is cast to this type.
   */
  public static ActivityMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMediaBinding)bind(component, view, R.layout.activity_media);
  }
}
