/*
 * Exposes the nine views of a film list row as public final fields: thumbnail, overlay, icons,
 * title, time, label and share button. Static factories create the binding for film_list_item.
 * Callers either inflate a fresh row, optionally into a parent, or bind a row view that already
 * exists; both paths end in ViewDataBinding with R.layout.film_list_item and a cast to this type.
 * The protected constructor receives views that are already located, so this type never searches
 * the tree itself.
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
 * Binding for the film_list_item layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FilmListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView disneyLogo;

  @NonNull
  public final ImageView filmThumbnail;

  @NonNull
  public final TextView filmTitle;

  @NonNull
  public final ImageView moreOptions;

  /**
   * Typed only as View, so only View methods apply without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final Button shareButton;

  protected FilmListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView disneyLogo,
      ImageView filmThumbnail,
      TextView filmTitle,
      ImageView moreOptions,
      View overlay,
      ImageView playIcon,
      TextView publishTime,
      TextView reviewLabel,
      Button shareButton) {
    // _localFieldCount tells the superclass how many observed fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.disneyLogo = disneyLogo;
    this.filmThumbnail = filmThumbnail;
    this.filmTitle = filmTitle;
    this.moreOptions = moreOptions;
    this.overlay = overlay;
    this.playIcon = playIcon;
    this.publishTime = publishTime;
    this.reviewLabel = reviewLabel;
    this.shareButton = shareButton;
  }

  @NonNull
  public static FilmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload, filling in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FilmListItemBinding)ViewDataBinding.<FilmListItemBinding>inflateInternal(inflater, R.layout.film_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FilmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the row's root is created detached, and the caller adds binding.getRoot()
    // where it is needed.
    return (FilmListItemBinding)ViewDataBinding.<FilmListItemBinding>inflateInternal(inflater, R.layout.film_list_item, null, false, bindingComponent);
  }

  public static FilmListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FilmListItemBinding)bind(bindingComponent, view, R.layout.film_list_item);
  }
}
