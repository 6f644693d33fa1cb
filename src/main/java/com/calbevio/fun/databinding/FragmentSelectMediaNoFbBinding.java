/*
 * Gives access to the fragment_select_media_no_fb layout, meaning its LinearLayout root and the
 * nested binding of an included source-media menu, plus static factories that inflate or bind it.
 * includeMenu is itself a binding with its own views, so callers reach those views through
 * includeMenu and not through this class. Every factory overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_select_media_no_fb. The
 * non-deprecated ones only add DataBindingUtil.getDefaultComponent().
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_select_media_no_fb layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentSelectMediaNoFbBinding extends ViewDataBinding {
  /**
   * The child binding for the included layout. The subclass passes invalidation, pending checks
   * and execution on to it.
   */
  @NonNull
  public final IncludeSourceMediaMenuBinding includeMenu;

  /**
   * The root LinearLayout of this layout, which is the same view that getRoot() returns, since the
   * subclass reads it from slot 0.
   */
  @NonNull
  public final LinearLayout linearPadding;

  protected FragmentSelectMediaNoFbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSourceMediaMenuBinding includeMenu,
      LinearLayout linearPadding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeMenu = includeMenu;
    this.linearPadding = linearPadding;
  }

  /**
   * attachToRoot decides whether the inflated LinearLayout is added to root or only takes root's
   * layout parameters.
   */
  @NonNull
  public static FragmentSelectMediaNoFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectMediaNoFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSelectMediaNoFbBinding)ViewDataBinding.<FragmentSelectMediaNoFbBinding>inflateInternal(inflater, R.layout.fragment_select_media_no_fb, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSelectMediaNoFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectMediaNoFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentSelectMediaNoFbBinding)ViewDataBinding.<FragmentSelectMediaNoFbBinding>inflateInternal(inflater, R.layout.fragment_select_media_no_fb, null, false, bindingComponent);
  }

  /**
   * The view must be this layout's root, so that the include inside it is found and bound as well.
   */
  public static FragmentSelectMediaNoFbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectMediaNoFbBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentSelectMediaNoFbBinding)bind(bindingComponent, view, R.layout.fragment_select_media_no_fb);
  }
}
