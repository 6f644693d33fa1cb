/*
 * Exposes five views of the activity_style layout as typed final fields. The root itself is not
 * one of them; the subclass keeps it privately. Overloads without a component argument read
 * DataBindingUtil.getDefaultComponent() and forward to deprecated variants. Those variants hand
 * R.layout.activity_style to ViewDataBinding, either to inflate the layout or to bind an existing
 * view, and cast the result.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbevio.fun.R;

/**
 * Binding for the activity_style layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * The only Button field; the subclass fills it from slot 5, the last of six.
   */
  @NonNull
  public final Button doneButton;

  @NonNull
  public final FrameLayout doneButtonLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final LinearLayout styleToolbar;

  /**
   * The subclass passes views in field order, not slot order: backButton comes first but is slot
   * 2.
   */
  protected ActivityStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      Button doneButton,
      FrameLayout doneButtonLayout,
      FrameLayout fragmentContent,
      LinearLayout styleToolbar) {
    // The root and binding component must be set by the super constructor before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.doneButtonLayout = doneButtonLayout;
    this.fragmentContent = fragmentContent;
    this.styleToolbar = styleToolbar;
  }

  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component and keeps the caller's parent and attach setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation goes through ViewDataBinding with this layout's id, and the cast narrows the
    // result to this type.
    return (ActivityStyleBinding)ViewDataBinding.<ActivityStyleBinding>inflateInternal(inflater, R.layout.activity_style, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach false returns a detached root.
    return (ActivityStyleBinding)ViewDataBinding.<ActivityStyleBinding>inflateInternal(inflater, R.layout.activity_style, null, false, bindingComponent);
  }

  public static ActivityStyleBinding bind(@NonNull View view) {
    // Uses the default component to bind to a view that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStyleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding through this layout's id instead of inflating.
    return (ActivityStyleBinding)bind(bindingComponent, view, R.layout.activity_style);
  }
}
