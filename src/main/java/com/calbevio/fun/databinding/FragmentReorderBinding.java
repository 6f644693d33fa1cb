/*
 * Exposes the single RecyclerView of the fragment_reorder layout and static factories that inflate
 * that layout or bind to an existing view. The short inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_reorder and cast the result back
 * to this type.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_reorder layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentReorderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes in a view it has already found. _localFieldCount is forwarded so
   * ViewDataBinding can size its table of observed fields.
   */
  protected FragmentReorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated root, and the
   * caller attaches it later.
   */
  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentReorderBinding)ViewDataBinding.<FragmentReorderBinding>inflateInternal(inflater, R.layout.fragment_reorder, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() and no parent layout parameters
   * are applied.
   */
  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentReorderBinding)ViewDataBinding.<FragmentReorderBinding>inflateInternal(inflater, R.layout.fragment_reorder, null, false, bindingComponent);
  }

  /**
   * The view must be the root inflated from fragment_reorder, because the layout id passed down
   * decides which binding class is built.
   */
  public static FragmentReorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReorderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentReorderBinding)bind(bindingComponent, view, R.layout.fragment_reorder);
  }
}
