/*
 * Gives typed access to the views of the activity_waiting_screen layout: an AdView, a back
 * ImageView, two TextViews and two ProgressBars. Every static inflate or bind entry point ends in
 * a ViewDataBinding helper called with R.layout.activity_waiting_screen. The concrete subclass
 * created there looks up the views and hands them to the protected constructor. The overloads
 * without a component argument only add DataBindingUtil.getDefaultComponent() and forward.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;

import com.calbevio.fun.R;

/**
 * Binding for the activity_waiting_screen layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityWaitingScreenBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarMedia;

  @NonNull
  public final TextView progressNumber;

  /**
   * Receives views the subclass has already found. The parameters follow alphabetical order of id,
   * not layout order, so a subclass must put each view in the matching position.
   */
  protected ActivityWaitingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView,
      ImageView backButton,
      TextView message,
      ProgressBar progressBar,
      ProgressBar progressBarMedia,
      TextView progressNumber) {
    // The local field count tells the base class how many observables to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.backButton = backButton;
    this.message = message;
    this.progressBar = progressBar;
    this.progressBarMedia = progressBarMedia;
    this.progressNumber = progressNumber;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only lends layout
   * parameters, and root may be null.
   */
  @NonNull
  public static ActivityWaitingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaitingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed here, so this binding can't be pointed at another layout.
    return (ActivityWaitingScreenBinding)ViewDataBinding.<ActivityWaitingScreenBinding>inflateInternal(inflater, R.layout.activity_waiting_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWaitingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaitingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityWaitingScreenBinding)ViewDataBinding.<ActivityWaitingScreenBinding>inflateInternal(inflater, R.layout.activity_waiting_screen, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree that was inflated elsewhere instead of creating a new one.
   */
  public static ActivityWaitingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWaitingScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passing the layout id lets the library pick the binding class that matches this layout.
    return (ActivityWaitingScreenBinding)bind(bindingComponent, view, R.layout.activity_waiting_screen);
  }
}
