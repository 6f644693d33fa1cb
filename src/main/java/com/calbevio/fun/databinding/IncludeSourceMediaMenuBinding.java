/*
 * Exposes the views of the include_source_media_menu layout. These are two row layouts, a progress
 * bar, an arrow image, a divider and a billing text view. Callers reach them through typed fields
 * instead of looking them up by id. Static factories inflate R.layout.include_source_media_menu or
 * wrap an already-inflated view, always via ViewDataBinding, which returns the concrete subclass.
 * The protected constructor accepts the views from that subclass in alphabetical order and stores
 * each into its final field.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the include_source_media_menu layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class IncludeSourceMediaMenuBinding extends ViewDataBinding {
  /**
   * This is typed as a TextView, not a Button.
   */
  @NonNull
  public final TextView billingButton;

  @NonNull
  public final LinearLayout cameraRollLayout;

  /**
   * Typed as a plain View because only generic View operations are needed on the divider.
   */
  @NonNull
  public final View dividerBelowFacebook;

  @NonNull
  public final ImageView facebookArrow;

  /**
   * facebookRollLayout and cameraRollLayout are LinearLayouts, so a click handler or visibility
   * change covers each whole row.
   */
  @NonNull
  public final LinearLayout facebookRollLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Subclasses must keep this parameter order; it differs from the slot order used when mapping.
   */
  protected IncludeSourceMediaMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billingButton,
      LinearLayout cameraRollLayout,
      View dividerBelowFacebook,
      ImageView facebookArrow,
      LinearLayout facebookRollLayout,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingButton = billingButton;
    this.cameraRollLayout = cameraRollLayout;
    this.dividerBelowFacebook = dividerBelowFacebook;
    this.facebookArrow = facebookArrow;
    this.facebookRollLayout = facebookRollLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static IncludeSourceMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSourceMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Builds the binding for R.layout.include_source_media_menu, attaching to root only when
    // attachToRoot is true.
    return (IncludeSourceMediaMenuBinding)ViewDataBinding.<IncludeSourceMediaMenuBinding>inflateInternal(inflater, R.layout.include_source_media_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeSourceMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSourceMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the caller must place the returned view.
    return (IncludeSourceMediaMenuBinding)ViewDataBinding.<IncludeSourceMediaMenuBinding>inflateInternal(inflater, R.layout.include_source_media_menu, null, false, bindingComponent);
  }

  public static IncludeSourceMediaMenuBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSourceMediaMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding, so view should be an include_source_media_menu root.
    return (IncludeSourceMediaMenuBinding)bind(bindingComponent, view, R.layout.include_source_media_menu);
  }
}
