/*
 * Provides typed access to the six TextViews of bottomsheet_profile_settings: edit profile, FAQ,
 * logout, cancel, terms and a version label. Every static inflate or bind method resolves through
 * ViewDataBinding with R.layout.bottomsheet_profile_settings. The concrete subclass found there
 * locates the views and fills the final fields. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the bottomsheet_profile_settings layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class BottomsheetProfileSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView editProfileButton;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView sheetCancel;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView versionLabel;

  /**
   * All six parameters are TextViews, so order alone keeps them apart. Subclasses must follow this
   * alphabetical sequence.
   */
  protected BottomsheetProfileSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editProfileButton,
      TextView faqButton,
      TextView logoutButton,
      TextView sheetCancel,
      TextView termsButton,
      TextView versionLabel) {
    // A local field count of 0 from the subclass leaves nothing for the base to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfileButton = editProfileButton;
    this.faqButton = faqButton;
    this.logoutButton = logoutButton;
    this.sheetCancel = sheetCancel;
    this.termsButton = termsButton;
    this.versionLabel = versionLabel;
  }

  /**
   * With attachToRoot true the tree goes into root; with false root, possibly null, only provides
   * layout parameters.
   */
  @NonNull
  public static BottomsheetProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Always inflates bottomsheet_profile_settings, no matter the arguments.
    return (BottomsheetProfileSettingsBinding)ViewDataBinding.<BottomsheetProfileSettingsBinding>inflateInternal(inflater, R.layout.bottomsheet_profile_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomsheetProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (BottomsheetProfileSettingsBinding)ViewDataBinding.<BottomsheetProfileSettingsBinding>inflateInternal(inflater, R.layout.bottomsheet_profile_settings, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view tree of this layout without inflating.
   */
  public static BottomsheetProfileSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetProfileSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passing the layout id lets the library choose the matching binding class.
    return (BottomsheetProfileSettingsBinding)bind(bindingComponent, view, R.layout.bottomsheet_profile_settings);
  }
}
