/*
 * Declares a binding for film_list_item_skeleton that exposes no view fields, only its root, plus
 * the static inflate and bind methods that create one. The overloads without a component pass
 * DataBindingUtil's default component on to deprecated overloads. Those overloads call
 * inflateInternal or bind with R.layout.film_list_item_skeleton and cast the result.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbevio.fun.R;

/**
 * Binding for the film_list_item_skeleton layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FilmListItemSkeletonBinding extends ViewDataBinding {
  /**
   * Only the superclass state is set; there are no views with ids to store.
   */
  protected FilmListItemSkeletonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FilmListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilmListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root as a child.
    return (FilmListItemSkeletonBinding)ViewDataBinding.<FilmListItemSkeletonBinding>inflateInternal(inflater, R.layout.film_list_item_skeleton, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FilmListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilmListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FilmListItemSkeletonBinding)ViewDataBinding.<FilmListItemSkeletonBinding>inflateInternal(inflater, R.layout.film_list_item_skeleton, null, false, bindingComponent);
  }

  public static FilmListItemSkeletonBinding bind(@NonNull View view) {
    // Binds a skeleton view that is already inflated instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmListItemSkeletonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FilmListItemSkeletonBinding)bind(bindingComponent, view, R.layout.film_list_item_skeleton);
  }
}
