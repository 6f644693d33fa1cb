/*
 * Exposes the views of the fragment_subscription_main layout as typed fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in one ViewDataBinding call keyed by R.layout.fragment_subscription_main, and that call
 * returns the concrete subclass. Callers then read close, templateSelected and the nested
 * includeSubsMenu binding. The constructor is protected, so instances come only from those
 * subclasses, which pass in the views they located.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_subscription_main layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentSubscriptionMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  /**
   * This is a binding for the included subscription layout, not a plain view; the views inside the
   * include are reached through its own fields.
   */
  @NonNull
  public final IncludeSubscriptionBinding includeSubsMenu;

  @NonNull
  public final ImageView templateSelected;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclasses shown pass 0 because they
   * observe nothing.
   */
  protected FragmentSubscriptionMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close,
      IncludeSubscriptionBinding includeSubsMenu,
      ImageView templateSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.includeSubsMenu = includeSubsMenu;
    this.templateSelected = templateSelected;
  }

  @NonNull
  public static FragmentSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(), so this behaves like the four-argument form
    // with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // As with LayoutInflater, attachToRoot decides whether the new view is added to root. The cast
    // narrows the binding that inflateInternal builds for this layout id.
    return (FragmentSubscriptionMainBinding)ViewDataBinding.<FragmentSubscriptionMainBinding>inflateInternal(inflater, R.layout.fragment_subscription_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the view comes back unattached and the caller must add it
    // to a parent.
    return (FragmentSubscriptionMainBinding)ViewDataBinding.<FragmentSubscriptionMainBinding>inflateInternal(inflater, R.layout.fragment_subscription_main, null, false, bindingComponent);
  }

  public static FragmentSubscriptionMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id chooses which binding is built, so view should be the root of a
    // fragment_subscription_main inflation.
    return (FragmentSubscriptionMainBinding)bind(bindingComponent, view, R.layout.fragment_subscription_main);
  }
}
