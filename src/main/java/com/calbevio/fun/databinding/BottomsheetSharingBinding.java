/*
 * Exposes the views of the bottomsheet_sharing layout: download and share-link Buttons, a
 * ProgressBar, a RecyclerView list, a title TextView and a cancel TextView. Instances come from
 * the static inflate and bind methods, all of which resolve through ViewDataBinding with
 * R.layout.bottomsheet_sharing. There the concrete subclass looks up the views and fills the final
 * fields through the protected constructor. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the bottomsheet_sharing layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class BottomsheetSharingBinding extends ViewDataBinding {
  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button shareLinkButton;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView sheetCancel;

  /**
   * Parameters are in alphabetical order of id. The two Buttons and the two TextViews share types,
   * so a subclass must keep each in its position.
   */
  protected BottomsheetSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadButton,
      ProgressBar progressBar,
      Button shareLinkButton,
      RecyclerView shareList,
      TextView shareTitle,
      TextView sheetCancel) {
    // The local field count tells the base how many observables to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
    this.shareLinkButton = shareLinkButton;
    this.shareList = shareList;
    this.shareTitle = shareTitle;
    this.sheetCancel = sheetCancel;
  }

  /**
   * attachToRoot true adds the new tree to root; false uses root, which may be null, only for
   * layout parameters.
   */
  @NonNull
  public static BottomsheetSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Fixed to bottomsheet_sharing, so no other layout can back this binding.
    return (BottomsheetSharingBinding)ViewDataBinding.<BottomsheetSharingBinding>inflateInternal(inflater, R.layout.bottomsheet_sharing, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomsheetSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (BottomsheetSharingBinding)ViewDataBinding.<BottomsheetSharingBinding>inflateInternal(inflater, R.layout.bottomsheet_sharing, null, false, bindingComponent);
  }

  /**
   * Wraps a bottomsheet_sharing tree that already exists instead of inflating a new one.
   */
  public static BottomsheetSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetSharingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library pick the binding class that matches.
    return (BottomsheetSharingBinding)bind(bindingComponent, view, R.layout.bottomsheet_sharing);
  }
}
