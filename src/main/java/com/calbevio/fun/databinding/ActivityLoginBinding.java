/*
 * Declares the typed handle for the activity_login layout. It exposes email and password fields
 * with their labels, a login button, a plain Button and the Facebook SDK LoginButton, forgot,
 * terms and required-field labels, a version label, a background image and a back button. The
 * static inflate and bind methods add DataBindingUtil's default component when none is given. They
 * then delegate to ViewDataBinding with R.layout.activity_login, so the concrete binding for that
 * layout is created.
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
import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.login.widget.LoginButton;

import com.calbevio.fun.R;

/**
 * Binding for the activity_login layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bgLogin;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final Button fakeLoginFacebookButton;

  @NonNull
  public final TextView forgotLabel;

  @NonNull
  public final Button loginButton;

  /**
   * This is typed as the Facebook SDK LoginButton, so that library must be present and the layout
   * must use that widget or the cast in the concrete binding fails.
   */
  @NonNull
  public final LoginButton loginFacebookButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView requiredFieldsLabel;

  @NonNull
  public final TextView termsLabel;

  /**
   * This is a TextView reference; nothing in the binding sets its text.
   */
  @NonNull
  public final TextView versionCode;

  /**
   * Views arrive in the alphabetical order of the field names, and the concrete binding maps each
   * to its slot; for example, emailEdit comes from slot 4.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      ImageView bgLogin,
      EditText emailEdit,
      TextView emailLabel,
      Button fakeLoginFacebookButton,
      TextView forgotLabel,
      Button loginButton,
      LoginButton loginFacebookButton,
      EditText passwordEdit,
      TextView passwordLabel,
      TextView requiredFieldsLabel,
      TextView termsLabel,
      TextView versionCode) {
    // The local field count must reach ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bgLogin = bgLogin;
    this.emailEdit = emailEdit;
    this.emailLabel = emailLabel;
    this.fakeLoginFacebookButton = fakeLoginFacebookButton;
    this.forgotLabel = forgotLabel;
    this.loginButton = loginButton;
    this.loginFacebookButton = loginFacebookButton;
    this.passwordEdit = passwordEdit;
    this.passwordLabel = passwordLabel;
    this.requiredFieldsLabel = requiredFieldsLabel;
    this.termsLabel = termsLabel;
    this.versionCode = versionCode;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only gives
    // layout parameters.
    return (ActivityLoginBinding)ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy.
    return (ActivityLoginBinding)ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding is chosen by R.layout.activity_login, so the view must be that layout's root.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
