/*
 * Holds the explore_item layout's two images and its title as public final fields, and offers
 * static inflate and bind methods that produce a binding for that layout. Each non-deprecated
 * method fills in DataBindingUtil's default component and defers to a deprecated overload that
 * takes an explicit component. Those overloads call inflateInternal or bind with
 * R.layout.explore_item and cast the result to this type.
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
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the explore_item layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ExploreItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView colorBorder;

  @NonNull
  public final ImageView exploreImage;

  @NonNull
  public final TextView exploreTitle;

  protected ExploreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView colorBorder,
      ImageView exploreImage,
      TextView exploreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBorder = colorBorder;
    this.exploreImage = exploreImage;
    this.exploreTitle = exploreTitle;
  }

  @NonNull
  public static ExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal both inflates R.layout.explore_item and builds its binding, so the returned
    // object's fields already point into the new view tree.
    return (ExploreItemBinding)ViewDataBinding.<ExploreItemBinding>inflateInternal(inflater, R.layout.explore_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ExploreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ExploreItemBinding)ViewDataBinding.<ExploreItemBinding>inflateInternal(inflater, R.layout.explore_item, null, false, bindingComponent);
  }

  public static ExploreItemBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one; the view must be the root of an
    // explore_item layout for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ExploreItemBinding)bind(bindingComponent, view, R.layout.explore_item);
  }
}
