/*
 * Exposes the home tab's views and two bindable variables, a view model and a click proxy, for
 * R.layout.fragment_index. The class is abstract: setVm and setClick have no body here. The
 * getters just read the protected mVm and mClick fields, which stay null until something assigns
 * them. Every inflate and bind overload funnels into inflateInternal or the base bind with this
 * layout id. Each uses the default component unless the caller passes one, and casts the result to
 * this type.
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
 * Binding for R.layout.fragment_index. The home tab.
 */
public abstract class FragmentIndexBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adFrameLayout;
    @NonNull
    public final android.widget.RelativeLayout rlIndexTop;
    @NonNull
    public final android.widget.RelativeLayout rlLink;
    @NonNull
    public final android.widget.RelativeLayout rvLocalDoc;
    @NonNull
    public final android.widget.RelativeLayout rvLocalMusic;
    @NonNull
    public final android.widget.RelativeLayout rvLocalPhoto;
    @NonNull
    public final android.widget.RelativeLayout rvLocalVideo;
    @NonNull
    public final android.widget.RelativeLayout tvLinkCast;
    @NonNull
    public final android.widget.TextView tvLinkLocalTitle;
    @NonNull
    public final android.widget.RelativeLayout tvLinkRound;
    @Bindable
    protected com.telrelia.mirrorhelper.ui.index.IndexViewModel mVm;
    @Bindable
    protected com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy mClick;

    /**
     * _localFieldCount goes straight to the base constructor, which sizes its table of observed
     * fields from it. The view arguments are stored as given, in the same order as the fields.
     */
    protected FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adFrameLayout
        , android.widget.RelativeLayout rlIndexTop
        , android.widget.RelativeLayout rlLink
        , android.widget.RelativeLayout rvLocalDoc
        , android.widget.RelativeLayout rvLocalMusic
        , android.widget.RelativeLayout rvLocalPhoto
        , android.widget.RelativeLayout rvLocalVideo
        , android.widget.RelativeLayout tvLinkCast
        , android.widget.TextView tvLinkLocalTitle
        , android.widget.RelativeLayout tvLinkRound
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrameLayout = adFrameLayout;
        this.rlIndexTop = rlIndexTop;
        this.rlLink = rlLink;
        this.rvLocalDoc = rvLocalDoc;
        this.rvLocalMusic = rvLocalMusic;
        this.rvLocalPhoto = rvLocalPhoto;
        this.rvLocalVideo = rvLocalVideo;
        this.tvLinkCast = tvLinkCast;
        this.tvLinkLocalTitle = tvLinkLocalTitle;
        this.tvLinkRound = tvLinkRound;
    }

    public abstract void setVm(@Nullable com.telrelia.mirrorhelper.ui.index.IndexViewModel vm);

    @Nullable
    public com.telrelia.mirrorhelper.ui.index.IndexViewModel getVm() {
        // Reads the protected field directly; there is no lazy creation.
        return mVm;
    }

    public abstract void setClick(@Nullable com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy click);

    @Nullable
    public com.telrelia.mirrorhelper.ui.index.IndexFragment.ClickProxy getClick() {
        return mClick;
    }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component and otherwise behaves like the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding the library builds. If it builds another class for this
    // layout, the generic result fails its cast here.
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; see the two-argument form below for the no-parent inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. Layout parameters from a container are
    // therefore not applied, and the caller must add the root to a parent itself.
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, null, false, component);
  }

  public static FragmentIndexBinding bind(@NonNull View view) {
    // Binds an already inflated view under this layout id instead of inflating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast assumes the library built this
    // class for fragment_index.
    return (FragmentIndexBinding)bind(component, view, R.layout.fragment_index);
  }
}
