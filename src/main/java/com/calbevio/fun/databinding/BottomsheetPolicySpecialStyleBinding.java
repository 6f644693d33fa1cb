/*
 * Offers typed access to the bottomsheet_policy_special_style views: a confirm Button and two
 * terms TextViews, each with a SwitchCompat. Instances come only from the static inflate and bind
 * methods, which resolve through ViewDataBinding with R.layout.bottomsheet_policy_special_style.
 * The concrete subclass looks up the views and fills the final fields through the protected
 * constructor. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated versions.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the bottomsheet_policy_special_style layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class BottomsheetPolicySpecialStyleBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView disneyTerms;

  @NonNull
  public final TextView sfTerms;

  @NonNull
  public final SwitchCompat switchDisneyTerms;

  @NonNull
  public final SwitchCompat switchSFTerms;

  /**
   * The two TextViews and the two SwitchCompats share types, so only position tells them apart. A
   * subclass must keep this alphabetical order.
   */
  protected BottomsheetPolicySpecialStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton,
      TextView disneyTerms,
      TextView sfTerms,
      SwitchCompat switchDisneyTerms,
      SwitchCompat switchSFTerms) {
    // The local field count is the number of observables the base tracks; the subclass sends 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.disneyTerms = disneyTerms;
    this.sfTerms = sfTerms;
    this.switchDisneyTerms = switchDisneyTerms;
    this.switchSFTerms = switchSFTerms;
  }

  /**
   * The new tree joins root only when attachToRoot is true; with false, root, possibly null, just
   * supplies layout parameters.
   */
  @NonNull
  public static BottomsheetPolicySpecialStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetPolicySpecialStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout is fixed to bottomsheet_policy_special_style whatever the caller passes.
    return (BottomsheetPolicySpecialStyleBinding)ViewDataBinding.<BottomsheetPolicySpecialStyleBinding>inflateInternal(inflater, R.layout.bottomsheet_policy_special_style, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomsheetPolicySpecialStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment: the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetPolicySpecialStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (BottomsheetPolicySpecialStyleBinding)ViewDataBinding.<BottomsheetPolicySpecialStyleBinding>inflateInternal(inflater, R.layout.bottomsheet_policy_special_style, null, false, bindingComponent);
  }

  /**
   * Binds to views that already exist rather than inflating new ones.
   */
  public static BottomsheetPolicySpecialStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetPolicySpecialStyleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library select the matching binding class.
    return (BottomsheetPolicySpecialStyleBinding)bind(bindingComponent, view, R.layout.bottomsheet_policy_special_style);
  }
}
