/*
 * Exposes the code field, confirm button, error label, resend text and title label of the
 * fragment_forgot_password_step2 layout, and static factories to obtain this binding. Overloads
 * without a component argument take DataBindingUtil.getDefaultComponent() and pass it to the
 * component-taking versions. Those call ViewDataBinding with
 * R.layout.fragment_forgot_password_step2 and cast the result to this type.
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
import android.widget.EditText;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_forgot_password_step2 layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentForgotPasswordStep2Binding extends ViewDataBinding {
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final Button confirmTokenButton;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView titleLabel;

  /**
   * The five view parameters are alphabetical, not in layout order. Three are TextViews, so
   * swapping any of them still compiles but wires the wrong view to the field.
   */
  protected FragmentForgotPasswordStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEdit,
      Button confirmTokenButton,
      TextView errorLabel,
      TextView resend,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.confirmTokenButton = confirmTokenButton;
    this.errorLabel = errorLabel;
    this.resend = resend;
    this.titleLabel = titleLabel;
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentForgotPasswordStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal uses the layout id to decide which binding to construct; the cast assumes it
    // is this type.
    return (FragmentForgotPasswordStep2Binding)ViewDataBinding.<FragmentForgotPasswordStep2Binding>inflateInternal(inflater, R.layout.fragment_forgot_password_step2, root, attachToRoot, bindingComponent);
  }

  /**
   * Eventually passes a null root and attachToRoot false, so the inflated view has no parent.
   */
  @NonNull
  public static FragmentForgotPasswordStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentForgotPasswordStep2Binding)ViewDataBinding.<FragmentForgotPasswordStep2Binding>inflateInternal(inflater, R.layout.fragment_forgot_password_step2, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from this layout.
   */
  public static FragmentForgotPasswordStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordStep2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // This bind is ViewDataBinding's static method taking the layout id, not the overload above.
    return (FragmentForgotPasswordStep2Binding)bind(bindingComponent, view, R.layout.fragment_forgot_password_step2);
  }
}
