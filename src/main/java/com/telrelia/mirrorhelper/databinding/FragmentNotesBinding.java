/*
 * Declares the typed handle for the fragment_notes layout: a TabLayout, a ViewPager and a bindable
 * NotesViewModel slot that subclasses fill through setVm. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_notes. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager.widget.ViewPager;

import com.telrelia.mirrorhelper.R;
import com.telrelia.mirrorhelper.ui.notes.NotesViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentNotesBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlNotes;

  @NonNull
  public final ViewPager vpNotes;

  /**
   * Returned by getVm; it stays null until a subclass's setVm stores a model.
   */
  @Bindable
  protected NotesViewModel mVm;

  /**
   * The views arrive already looked up and cast by the subclass constructor; this constructor only
   * stores them.
   */
  protected FragmentNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tlNotes, ViewPager vpNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlNotes = tlNotes;
    this.vpNotes = vpNotes;
  }

  public abstract void setVm(@Nullable NotesViewModel vm);

  @Nullable
  public NotesViewModel getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; when it is false, root is
   * used only as the parent for layout parameters.
   */
  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotesBinding>inflateInternal(inflater, R.layout.fragment_notes, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must place the returned root
   * view in a hierarchy.
   */
  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotesBinding>inflateInternal(inflater, R.layout.fragment_notes, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_notes, using the default binding component.
   */
  public static FragmentNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type, tied to R.layout.fragment_notes.
    return (FragmentNotesBinding)bind(component, view, R.layout.fragment_notes);
  }
}
