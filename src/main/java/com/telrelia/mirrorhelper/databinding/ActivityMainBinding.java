/*
 * Declares the main screen binding: a fragment container, the tab row with four tab texts, and two
 * bindable slots for a MainViewModel and a click proxy. Subclasses supply setVm and setClick and
 * call the protected constructor with views they have already found. This class only stores those
 * views and passes the component, root and field count up. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_main, using
 * DataBindingUtil's default component unless a caller passes one.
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
 * Binding for R.layout.activity_main. The four tabs and the fragment host.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.LinearLayout layoutTab;
    @NonNull
    public final android.widget.TextView tvChannel;
    @NonNull
    public final android.widget.TextView tvIndex;
    @NonNull
    public final android.widget.TextView tvMine;
    @NonNull
    public final android.widget.TextView tvNotes;
    /**
     * Read back as is by getVm. It stays null until something assigns it, so callers of getVm must
     * handle null.
     */
    @Bindable
    protected com.telrelia.mirrorhelper.ui.main.MainViewModel mVm;
    /**
     * Read back as is by getClick; the abstract setClick is the declared way to change it.
     */
    @Bindable
    protected com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy mClick;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its observed-field
     * tracking. The six views are stored in the order they are passed.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
        , android.widget.LinearLayout layoutTab
        , android.widget.TextView tvChannel
        , android.widget.TextView tvIndex
        , android.widget.TextView tvMine
        , android.widget.TextView tvNotes
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.layoutTab = layoutTab;
        this.tvChannel = tvChannel;
        this.tvIndex = tvIndex;
        this.tvMine = tvMine;
        this.tvNotes = tvNotes;
    }

    public abstract void setVm(@Nullable com.telrelia.mirrorhelper.ui.main.MainViewModel vm);

    @Nullable
    public com.telrelia.mirrorhelper.ui.main.MainViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy click);

    @Nullable
    public com.telrelia.mirrorhelper.ui.main.MainActivity.ClickProxy getClick() {
        return mClick;
    }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which is the same as a null root and attachToRoot false. The caller
    // must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false means layout params from a parent are not applied at
    // inflate time.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
