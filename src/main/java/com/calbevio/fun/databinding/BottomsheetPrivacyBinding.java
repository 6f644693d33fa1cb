/*
 * Gives typed access to the bottomsheet_privacy views: three LinearLayout rows for link, private
 * and public options, plus a cancel TextView. The static inflate and bind methods all resolve
 * through ViewDataBinding with R.layout.bottomsheet_privacy, where the concrete subclass finds the
 * views and passes them to the protected constructor. Component-free overloads add the default
 * component and forward.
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
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the bottomsheet_privacy layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class BottomsheetPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linkOption;

  @NonNull
  public final LinearLayout privateOption;

  @NonNull
  public final LinearLayout publicOption;

  @NonNull
  public final TextView sheetCancel;

  /**
   * The three LinearLayouts are indistinguishable by type, so each must be passed in this
   * alphabetical position.
   */
  protected BottomsheetPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linkOption,
      LinearLayout privateOption,
      LinearLayout publicOption,
      TextView sheetCancel) {
    // The subclass passes 0 here, so the base tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.linkOption = linkOption;
    this.privateOption = privateOption;
    this.publicOption = publicOption;
    this.sheetCancel = sheetCancel;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root, which may be null, only for layout
   * parameters.
   */
  @NonNull
  public static BottomsheetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed to bottomsheet_privacy.
    return (BottomsheetPrivacyBinding)ViewDataBinding.<BottomsheetPrivacyBinding>inflateInternal(inflater, R.layout.bottomsheet_privacy, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomsheetPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (BottomsheetPrivacyBinding)ViewDataBinding.<BottomsheetPrivacyBinding>inflateInternal(inflater, R.layout.bottomsheet_privacy, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated bottomsheet_privacy tree.
   */
  public static BottomsheetPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetPrivacyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library choose the matching binding class.
    return (BottomsheetPrivacyBinding)bind(bindingComponent, view, R.layout.bottomsheet_privacy);
  }
}
