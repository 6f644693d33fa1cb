/*
 * Holds typed references to the email field, error label and send button of the
 * fragment_forgot_password_step1 layout, plus static factories that inflate or bind it. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated component-taking versions. Those call ViewDataBinding with
 * R.layout.fragment_forgot_password_step1 and cast the result to this type.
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
 * Binding for the fragment_forgot_password_step1 layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentForgotPasswordStep1Binding extends ViewDataBinding {
  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final Button sendButton;

  /**
   * Parameters are in alphabetical field order, so a subclass must hand views over in that order
   * whatever their position in the layout. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected FragmentForgotPasswordStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEdit,
      TextView errorLabel,
      Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEdit = emailEdit;
    this.errorLabel = errorLabel;
    this.sendButton = sendButton;
  }

  /**
   * A non-null root with attachToRoot false only lends layout parameters; the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentForgotPasswordStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id picks which binding inflateInternal constructs; the cast relies on that being
    // this type.
    return (FragmentForgotPasswordStep1Binding)ViewDataBinding.<FragmentForgotPasswordStep1Binding>inflateInternal(inflater, R.layout.fragment_forgot_password_step1, root, attachToRoot, bindingComponent);
  }

  /**
   * Ends in inflateInternal with a null root and attachToRoot false, so the result is attached to
   * no parent.
   */
  @NonNull
  public static FragmentForgotPasswordStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentForgotPasswordStep1Binding)ViewDataBinding.<FragmentForgotPasswordStep1Binding>inflateInternal(inflater, R.layout.fragment_forgot_password_step1, null, false, bindingComponent);
  }

  /**
   * For a view tree already inflated elsewhere from this layout.
   */
  public static FragmentForgotPasswordStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordStep1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with the layout id, not this class's two-argument
    // overload.
    return (FragmentForgotPasswordStep1Binding)bind(bindingComponent, view, R.layout.fragment_forgot_password_step1);
  }
}
