/*
 * Declares the typed handle for the fragment_notes_list layout: a media RecyclerView, an operation
 * bar holding cancel and delete buttons, a select-all CheckBox and a clear TextView. The subclass
 * constructor passes in these six views, and this class exposes them as public final fields. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_notes_list, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.mirrorhelper.R;
import com.noober.background.view.BLTextView;

public abstract class FragmentNotesListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final RelativeLayout layoutOperate;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * tvCancel and tvDelete use BLTextView rather than a plain TextView.
   */
  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final BLTextView tvDelete;

  /**
   * The six views must be passed in this order; the subclass casts each one from its own array
   * slot.
   */
  protected FragmentNotesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAllSelect, RelativeLayout layoutOperate, RecyclerView rvMedia, BLTextView tvCancel,
      TextView tvClear, BLTextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAllSelect = cbAllSelect;
    this.layoutOperate = layoutOperate;
    this.rvMedia = rvMedia;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvDelete = tvDelete;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotesListBinding>inflateInternal(inflater, R.layout.fragment_notes_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller places the returned root view.
   */
  @NonNull
  public static FragmentNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotesListBinding>inflateInternal(inflater, R.layout.fragment_notes_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_notes_list, using the default binding component.
   */
  public static FragmentNotesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotesListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type, tied to R.layout.fragment_notes_list.
    return (FragmentNotesListBinding)bind(component, view, R.layout.fragment_notes_list);
  }
}
