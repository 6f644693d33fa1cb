/*
 * Gives typed access to the seven views of the fragment_thumbnail layout: the avatar and thumbnail
 * images, the play image, the title and name texts, the more-options text view and the share
 * button. These are the layout's leaf views; it has no nested binding. The static factories
 * inflate R.layout.fragment_thumbnail or bind an existing view of it through ViewDataBinding, and
 * the result is cast to this type. Subclasses supply the located views through the protected
 * constructor, and after that each field always points to the same view.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_thumbnail layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarPicture;

  @NonNull
  public final TextView filmTitle;

  @NonNull
  public final TextView fullname;

  /**
   * Despite its name, this is typed as a TextView.
   */
  @NonNull
  public final TextView moreOptionsButton;

  @NonNull
  public final ImageView playButton;

  /**
   * This is the only Button in the layout, so click handling can be attached to it directly.
   */
  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView thumbnailPicture;

  /**
   * Parameters are in alphabetical field order. Subclasses must pass views in that order even
   * though their slot numbers differ.
   */
  protected FragmentThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarPicture,
      TextView filmTitle,
      TextView fullname,
      TextView moreOptionsButton,
      ImageView playButton,
      Button shareButton,
      ImageView thumbnailPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarPicture = avatarPicture;
    this.filmTitle = filmTitle;
    this.fullname = fullname;
    this.moreOptionsButton = moreOptionsButton;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.thumbnailPicture = thumbnailPicture;
  }

  @NonNull
  public static FragmentThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal builds the binding for R.layout.fragment_thumbnail. root and attachToRoot
    // control attachment exactly as in LayoutInflater.
    return (FragmentThumbnailBinding)ViewDataBinding.<FragmentThumbnailBinding>inflateInternal(inflater, R.layout.fragment_thumbnail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the returned view is not attached to any parent.
    return (FragmentThumbnailBinding)ViewDataBinding.<FragmentThumbnailBinding>inflateInternal(inflater, R.layout.fragment_thumbnail, null, false, bindingComponent);
  }

  public static FragmentThumbnailBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThumbnailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The id passed here selects the binding for view, which should be a fragment_thumbnail root.
    return (FragmentThumbnailBinding)bind(bindingComponent, view, R.layout.fragment_thumbnail);
  }
}
