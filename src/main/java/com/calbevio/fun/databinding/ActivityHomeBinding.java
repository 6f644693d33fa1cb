/*
 * Declares the typed handle for the activity_home layout. It covers a toolbar with its back button
 * and mini profile image, a picture counter, the content and film frames, a done button with its
 * frame, and the root RelativeLayout. The static inflate and bind methods supply DataBindingUtil's
 * default component when the caller passes none. They then delegate to ViewDataBinding with
 * R.layout.activity_home, which returns the concrete binding for that layout.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the activity_home layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final FrameLayout doneButtonLayout;

  @NonNull
  public final FrameLayout frameFilm;

  @NonNull
  public final ImageView miniProfilePicture;

  /**
   * This is the support-library Toolbar, so the layout must use that class or the cast in the
   * concrete binding fails.
   */
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView pictureNumber;

  /**
   * This is the same view that getRoot returns; the concrete binding fills it from slot 0.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Parameters follow the field names in alphabetical order, and the concrete binding must pass
   * its views in that order.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      FrameLayout contentView,
      Button doneButton,
      FrameLayout doneButtonLayout,
      FrameLayout frameFilm,
      ImageView miniProfilePicture,
      Toolbar myToolbar,
      TextView pictureNumber,
      RelativeLayout rootLayout,
      RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentView = contentView;
    this.doneButton = doneButton;
    this.doneButtonLayout = doneButtonLayout;
    this.frameFilm = frameFilm;
    this.miniProfilePicture = miniProfilePicture;
    this.myToolbar = myToolbar;
    this.pictureNumber = pictureNumber;
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return (ActivityHomeBinding)ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the returned root has no parent layout parameters and must be
    // placed by the caller.
    return (ActivityHomeBinding)ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Lookup is by the layout id, so the view must be the root of an activity_home inflation.
    return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
  }
}
