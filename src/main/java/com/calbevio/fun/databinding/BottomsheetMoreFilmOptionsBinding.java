/*
 * Exposes the four TextViews of the bottomsheet_more_film_options layout: change privacy, delete,
 * download and cancel. Callers get an instance from a static inflate or bind method. Each of these
 * resolves to a ViewDataBinding helper with R.layout.bottomsheet_more_film_options, where the
 * concrete subclass finds the views and passes them to the constructor. The short overloads supply
 * the default binding component and forward.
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
 * Binding for the bottomsheet_more_film_options layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class BottomsheetMoreFilmOptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePrivacyButton;

  @NonNull
  public final TextView deleteMovieButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView sheetCancel;

  /**
   * All four arguments share the type TextView, so the compiler can't catch a swapped pair. A
   * subclass must pass them in this alphabetical order.
   */
  protected BottomsheetMoreFilmOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePrivacyButton,
      TextView deleteMovieButton,
      TextView downloadButton,
      TextView sheetCancel) {
    // A count of 0 from the subclass means no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.changePrivacyButton = changePrivacyButton;
    this.deleteMovieButton = deleteMovieButton;
    this.downloadButton = downloadButton;
    this.sheetCancel = sheetCancel;
  }

  /**
   * If attachToRoot is true the inflated tree is added to root; otherwise root, which may be null,
   * only supplies layout parameters.
   */
  @NonNull
  public static BottomsheetMoreFilmOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetMoreFilmOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed, so only bottomsheet_more_film_options can back this binding.
    return (BottomsheetMoreFilmOptionsBinding)ViewDataBinding.<BottomsheetMoreFilmOptionsBinding>inflateInternal(inflater, R.layout.bottomsheet_more_film_options, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomsheetMoreFilmOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and nothing is attached; the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetMoreFilmOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (BottomsheetMoreFilmOptionsBinding)ViewDataBinding.<BottomsheetMoreFilmOptionsBinding>inflateInternal(inflater, R.layout.bottomsheet_more_film_options, null, false, bindingComponent);
  }

  /**
   * Use this for a view tree already inflated, for example as a sheet's content.
   */
  public static BottomsheetMoreFilmOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetMoreFilmOptionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to expect for this view.
    return (BottomsheetMoreFilmOptionsBinding)bind(bindingComponent, view, R.layout.bottomsheet_more_film_options);
  }
}
