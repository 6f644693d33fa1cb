/*
 * Gives typed access to the views of the include_subscription layout: a description, an error
 * text, a monthly subscription button, a progress bar, a restore-purchase text and a terms-policy
 * text. The subscription-main and subscription-terms bindings hold an instance of this type as
 * includeSubsMenu, so these views are reached through that field as well as through the factories
 * here. Every factory calls ViewDataBinding with R.layout.include_subscription and casts the
 * result.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the include_subscription layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class IncludeSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorText;

  /**
   * This is the only Button here. The other tappable entries are TextViews.
   */
  @NonNull
  public final Button monthlySubs;

  /**
   * This field is separate from the progressBar of IncludeSourceMediaMenuBinding; the two bindings
   * hold their own views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final TextView termsPolicy;

  /**
   * Subclasses pass views in this alphabetical order, independent of their slot numbers.
   */
  protected IncludeSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description,
      TextView errorText,
      Button monthlySubs,
      ProgressBar progressBar,
      TextView restorePurchase,
      TextView termsPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.errorText = errorText;
    this.monthlySubs = monthlySubs;
    this.progressBar = progressBar;
    this.restorePurchase = restorePurchase;
    this.termsPolicy = termsPolicy;
  }

  @NonNull
  public static IncludeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Builds the binding for R.layout.include_subscription. attachToRoot decides whether the view
    // is added to root.
    return (IncludeSubscriptionBinding)ViewDataBinding.<IncludeSubscriptionBinding>inflateInternal(inflater, R.layout.include_subscription, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the returned view is detached.
    return (IncludeSubscriptionBinding)ViewDataBinding.<IncludeSubscriptionBinding>inflateInternal(inflater, R.layout.include_subscription, null, false, bindingComponent);
  }

  public static IncludeSubscriptionBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSubscriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id makes ViewDataBinding build the include_subscription binding for view.
    return (IncludeSubscriptionBinding)bind(bindingComponent, view, R.layout.include_subscription);
  }
}
