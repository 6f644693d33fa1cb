/*
 * Exposes the views of fragment_select_media_source: a CollapsingToolbarLayout, a RecyclerView, a
 * TextView and the nested binding for the included source-media menu. Static factories inflate the
 * layout or bind an existing root. The short overloads add DataBindingUtil.getDefaultComponent()
 * and call the deprecated overloads, which call ViewDataBinding with
 * R.layout.fragment_select_media_source. The subclass fills the fields from a slot array, so the
 * parameter order here and the slot numbers there must be changed together.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_select_media_source layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentSelectMediaSourceBinding extends ViewDataBinding {
  /**
   * The subclass reads this from slot 1, the view that sIncludes names as the holder of
   * include_source_media_menu.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final TextView emptyAlbums;

  @NonNull
  public final RecyclerView facebookAlbums;

  /**
   * A nested binding, not a view. The include's own views are reached through its fields.
   */
  @NonNull
  public final IncludeSourceMediaMenuBinding includeMenu;

  /**
   * The argument order differs from the slot order in the subclass (collapsingLayout 1,
   * emptyAlbums 4, facebookAlbums 3, includeMenu 2), so adding a view means updating both this
   * list and the casts that fill it.
   */
  protected FragmentSelectMediaSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingLayout,
      TextView emptyAlbums,
      RecyclerView facebookAlbums,
      IncludeSourceMediaMenuBinding includeMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingLayout = collapsingLayout;
    this.emptyAlbums = emptyAlbums;
    this.facebookAlbums = facebookAlbums;
    this.includeMenu = includeMenu;
  }

  /**
   * With attachToRoot false the caller attaches the view later, and root still supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentSelectMediaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectMediaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSelectMediaSourceBinding)ViewDataBinding.<FragmentSelectMediaSourceBinding>inflateInternal(inflater, R.layout.fragment_select_media_source, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSelectMediaSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectMediaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentSelectMediaSourceBinding)ViewDataBinding.<FragmentSelectMediaSourceBinding>inflateInternal(inflater, R.layout.fragment_select_media_source, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated root of this layout, and the include inside it gets its own binding
   * at the same time.
   */
  public static FragmentSelectMediaSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectMediaSourceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentSelectMediaSourceBinding)bind(bindingComponent, view, R.layout.fragment_select_media_source);
  }
}
