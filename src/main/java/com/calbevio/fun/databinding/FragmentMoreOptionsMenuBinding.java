/*
 * Holds typed references to the twenty views of the fragment_more_options_menu layout and offers
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Every factory ends in ViewDataBinding: inflate goes through inflateInternal with
 * R.layout.fragment_more_options_menu, and bind goes through the protected bind with the same
 * layout id. The library supplies the concrete instance, and FragmentMoreOptionsMenuBindingImpl is
 * the subclass that passes the found views to the constructor here. The overloads without a
 * component argument add DataBindingUtil.getDefaultComponent() and call the deprecated overloads,
 * so both paths reach the same call.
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
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_more_options_menu layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentMoreOptionsMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final TextView deleteOption;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final FrameLayout doneButtonLayout;

  @NonNull
  public final TextView filmTitle;

  @NonNull
  public final LinearLayout filmTitleOptionLayout;

  @NonNull
  public final ImageView genreThumbnail;

  /**
   * image1 to image4 are four separate ImageViews with no array or index joining them, so code
   * that loops over them must name each field.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView numberPhotosVideos;

  @NonNull
  public final ImageView orientationImage;

  @NonNull
  public final LinearLayout orientationOptionLayout;

  @NonNull
  public final LinearLayout photosVideoOptionLayout;

  @NonNull
  public final TextView pictureNumber;

  @NonNull
  public final TextView selectedOrientation;

  @NonNull
  public final TextView styleName;

  @NonNull
  public final LinearLayout styleOptionLayout;

  @NonNull
  public final ImageView templateThumbnail;

  /**
   * Only subclasses call this, passing the views in the same order as the fields. _localFieldCount
   * goes straight to ViewDataBinding, which sizes its table of observed fields from it. The
   * subclass passes 0.
   */
  protected FragmentMoreOptionsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bigImage,
      TextView deleteOption,
      Button doneButton,
      FrameLayout doneButtonLayout,
      TextView filmTitle,
      LinearLayout filmTitleOptionLayout,
      ImageView genreThumbnail,
      ImageView image1,
      ImageView image2,
      ImageView image3,
      ImageView image4,
      TextView numberPhotosVideos,
      ImageView orientationImage,
      LinearLayout orientationOptionLayout,
      LinearLayout photosVideoOptionLayout,
      TextView pictureNumber,
      TextView selectedOrientation,
      TextView styleName,
      LinearLayout styleOptionLayout,
      ImageView templateThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImage = bigImage;
    this.deleteOption = deleteOption;
    this.doneButton = doneButton;
    this.doneButtonLayout = doneButtonLayout;
    this.filmTitle = filmTitle;
    this.filmTitleOptionLayout = filmTitleOptionLayout;
    this.genreThumbnail = genreThumbnail;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.numberPhotosVideos = numberPhotosVideos;
    this.orientationImage = orientationImage;
    this.orientationOptionLayout = orientationOptionLayout;
    this.photosVideoOptionLayout = photosVideoOptionLayout;
    this.pictureNumber = pictureNumber;
    this.selectedOrientation = selectedOrientation;
    this.styleName = styleName;
    this.styleOptionLayout = styleOptionLayout;
    this.templateThumbnail = templateThumbnail;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters, which suits a Fragment's onCreateView, where the fragment manager attaches
   * the view itself.
   */
  @NonNull
  public static FragmentMoreOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_more_options_menu into root and returns the binding
   * made for that layout id. The cast holds only while that layout id maps to this binding type.
   */
  @Deprecated
  @NonNull
  public static FragmentMoreOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMoreOptionsMenuBinding)ViewDataBinding.<FragmentMoreOptionsMenuBinding>inflateInternal(inflater, R.layout.fragment_more_options_menu, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
   * itself, and no parent layout parameters are applied.
   */
  @NonNull
  public static FragmentMoreOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentMoreOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentMoreOptionsMenuBinding)ViewDataBinding.<FragmentMoreOptionsMenuBinding>inflateInternal(inflater, R.layout.fragment_more_options_menu, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_more_options_menu layout, because the layout
   * id passed down picks the binding class.
   */
  public static FragmentMoreOptionsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, the view and the layout id to ViewDataBinding.bind, then casts the result
   * back to this type.
   */
  @Deprecated
  public static FragmentMoreOptionsMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMoreOptionsMenuBinding)bind(bindingComponent, view, R.layout.fragment_more_options_menu);
  }
}
