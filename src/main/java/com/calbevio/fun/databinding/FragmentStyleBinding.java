/*
 * Holds the app bar, progress bar and RecyclerView grid of the fragment_style layout and provides
 * static factories that inflate that layout or bind to one already inflated. Inflation goes
 * through ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both keyed by
 * R.layout.fragment_style. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). A subclass constructor fills the view fields by casting
 * views out of a slot array.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_style layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentStyleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView styleGrid;

  /**
   * The parameters follow alphabetical field order, which differs from the slot order in the
   * subclass (appBarLayout 1, styleGrid 2, progressBar 3), so keep both in step when editing.
   */
  protected FragmentStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      ProgressBar progressBar,
      RecyclerView styleGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.styleGrid = styleGrid;
  }

  /**
   * With attachToRoot true the inflated layout is added to root at once. With false, adding it is
   * left to the caller.
   */
  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentStyleBinding)ViewDataBinding.<FragmentStyleBinding>inflateInternal(inflater, R.layout.fragment_style, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument overload with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentStyleBinding)ViewDataBinding.<FragmentStyleBinding>inflateInternal(inflater, R.layout.fragment_style, null, false, bindingComponent);
  }

  /**
   * Expects the root of an inflated fragment_style layout, since the layout id passed down selects
   * the binding.
   */
  public static FragmentStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStyleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentStyleBinding)bind(bindingComponent, view, R.layout.fragment_style);
  }
}
