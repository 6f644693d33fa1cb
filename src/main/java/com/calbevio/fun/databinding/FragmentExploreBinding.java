/*
 * Declares the explore screen binding, with ten public final view fields and static inflate and
 * bind factories for fragment_explore. The fields cover a background image, a video PlayerView
 * with a FrameLayout, a ProgressBar and a SegmentedProgressBar, plus text views, images and a
 * button. Inflate paths take an optional parent and attach flag, fill in DataBindingUtil's default
 * component when none is given, and reach inflateInternal with R.layout.fragment_explore. bind
 * wraps an existing tree from the same layout. Instances come only through those factories and a
 * concrete subclass, since the class is abstract and its constructor is protected.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import com.calbevio.fun.customsegmentedprogressbar.SegmentedProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_explore layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentExploreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logoStory;

  @NonNull
  public final Button makeAFilmLikeThis;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SegmentedProgressBar segmentedProgressbar;

  @NonNull
  public final TextView swipeTextView;

  /**
   * ExoPlayer's PlayerView; the binding only holds the reference and attaches no player.
   */
  @NonNull
  public final PlayerView video;

  @NonNull
  public final FrameLayout videoFrameLayout;

  /**
   * Parameters come in field-name order, which the subclass must match when it passes the views it
   * found.
   */
  protected FragmentExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background,
      ImageView closeButton,
      TextView description,
      ImageView logoStory,
      Button makeAFilmLikeThis,
      ProgressBar progressBar,
      SegmentedProgressBar segmentedProgressbar,
      TextView swipeTextView,
      PlayerView video,
      FrameLayout videoFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.closeButton = closeButton;
    this.description = description;
    this.logoStory = logoStory;
    this.makeAFilmLikeThis = makeAFilmLikeThis;
    this.progressBar = progressBar;
    this.segmentedProgressbar = segmentedProgressbar;
    this.swipeTextView = swipeTextView;
    this.video = video;
    this.videoFrameLayout = videoFrameLayout;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentExploreBinding)ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns a detached tree; the caller reads the root view from the binding to place it.
    return (FragmentExploreBinding)ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, null, false, bindingComponent);
  }

  public static FragmentExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExploreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast requires view to be the root of a fragment_explore tree.
    return (FragmentExploreBinding)bind(bindingComponent, view, R.layout.fragment_explore);
  }
}
