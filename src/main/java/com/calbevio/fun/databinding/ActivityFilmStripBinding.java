/*
 * Holds the typed references for the activity_film_strip layout: the root LinearLayout, a
 * FrameLayout for fragment content, and a nested IncludeToolbarGreenBinding for the included
 * toolbar. The static inflate and bind methods supply the default component when none is given.
 * They then pass R.layout.activity_film_strip to ViewDataBinding, which picks the concrete binding
 * for that layout.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calbevio.fun.R;

/**
 * Binding for the activity_film_strip layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityFilmStripBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * The included toolbar is exposed as its own binding object, not as a view, so its views are
   * reached through this field.
   */
  @NonNull
  public final IncludeToolbarGreenBinding toolbarRoot;

  /**
   * This is the same view that getRoot returns, held in slot 0 by the concrete binding.
   */
  @NonNull
  public final LinearLayout viewGroupRoot;

  protected ActivityFilmStripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContent,
      IncludeToolbarGreenBinding toolbarRoot,
      LinearLayout viewGroupRoot) {
    // The local field count goes to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
    this.toolbarRoot = toolbarRoot;
    this.viewGroupRoot = viewGroupRoot;
  }

  @NonNull
  public static ActivityFilmStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilmStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityFilmStripBinding)ViewDataBinding.<ActivityFilmStripBinding>inflateInternal(inflater, R.layout.activity_film_strip, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFilmStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilmStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attach, the returned root has no parent-supplied layout
    // parameters.
    return (ActivityFilmStripBinding)ViewDataBinding.<ActivityFilmStripBinding>inflateInternal(inflater, R.layout.activity_film_strip, null, false, bindingComponent);
  }

  public static ActivityFilmStripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilmStripBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the concrete binding behind this abstract type, found by the layout id, so the view
    // must come from activity_film_strip.
    return (ActivityFilmStripBinding)bind(bindingComponent, view, R.layout.activity_film_strip);
  }
}
