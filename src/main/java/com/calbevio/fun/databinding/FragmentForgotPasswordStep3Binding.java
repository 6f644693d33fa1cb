/*
 * Exposes the password fields, error label, change button and the two LinearLayouts of the
 * fragment_forgot_password_step3 layout, along with static factories for this binding. Overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated component-taking versions. Those call ViewDataBinding with
 * R.layout.fragment_forgot_password_step3 and cast the result. passwordLayout and successLayout
 * are exposed as plain views; nothing here switches between them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_forgot_password_step3 layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentForgotPasswordStep3Binding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout successLayout;

  /**
   * View parameters come in alphabetical field order. Two EditTexts and two LinearLayouts share
   * types, so an order slip compiles yet puts, for example, the confirm field behind passwordEdit.
   */
  protected FragmentForgotPasswordStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changePasswordButton,
      EditText confirmPasswordEdit,
      TextView errorLabel,
      EditText passwordEdit,
      LinearLayout passwordLayout,
      LinearLayout successLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordButton = changePasswordButton;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.errorLabel = errorLabel;
    this.passwordEdit = passwordEdit;
    this.passwordLayout = passwordLayout;
    this.successLayout = successLayout;
  }

  /**
   * A non-null root with attachToRoot false lends layout parameters only; the view stays
   * unattached.
   */
  @NonNull
  public static FragmentForgotPasswordStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id selects the binding that inflateInternal creates, and the cast expects this
    // type.
    return (FragmentForgotPasswordStep3Binding)ViewDataBinding.<FragmentForgotPasswordStep3Binding>inflateInternal(inflater, R.layout.fragment_forgot_password_step3, root, attachToRoot, bindingComponent);
  }

  /**
   * Reaches inflateInternal with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentForgotPasswordStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentForgotPasswordStep3Binding)ViewDataBinding.<FragmentForgotPasswordStep3Binding>inflateInternal(inflater, R.layout.fragment_forgot_password_step3, null, false, bindingComponent);
  }

  /**
   * Binds a view tree that was inflated from this layout elsewhere.
   */
  public static FragmentForgotPasswordStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordStep3Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding's static bind, given the layout id; not an overload of this class.
    return (FragmentForgotPasswordStep3Binding)bind(bindingComponent, view, R.layout.fragment_forgot_password_step3);
  }
}
