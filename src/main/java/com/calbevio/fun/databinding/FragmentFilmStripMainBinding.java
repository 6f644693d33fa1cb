/*
 * Holds typed references to the twenty views of the fragment_film_strip_main layout and supplies
 * static factories that create or attach such a binding. Each inflate or bind overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and forwards to its
 * component-taking twin. That twin calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_film_strip_main and casts the result to this type. A subclass constructor
 * locates the views and hands them in, so callers only read the public fields once a factory has
 * returned.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_film_strip_main layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentFilmStripMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView addArrow;

  @NonNull
  public final LinearLayout addButton;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addLabel;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView filmLabel;

  @NonNull
  public final EditText filmTitleEdit;

  @NonNull
  public final RecyclerView imageGrid;

  @NonNull
  public final FrameLayout imageGridFrame;

  @NonNull
  public final TextView imageGridTitle;

  @NonNull
  public final LinearLayout removeButton;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final TextView removeLabel;

  @NonNull
  public final LinearLayout reoderButton;

  @NonNull
  public final ImageView reorderIcon;

  @NonNull
  public final TextView reorderLabel;

  @NonNull
  public final TextView tapToAddMessage;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Stores each view reference as given. The parameters are in alphabetical field order, not
   * layout order. Several share a type, so passing two TextViews in swapped positions still
   * compiles but leaves the wrong view behind each field. _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding.
   */
  protected FragmentFilmStripMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar,
      ImageView addArrow,
      LinearLayout addButton,
      ImageView addIcon,
      TextView addLabel,
      ImageView clearButton,
      Button doneButton,
      TextView filmLabel,
      EditText filmTitleEdit,
      RecyclerView imageGrid,
      FrameLayout imageGridFrame,
      TextView imageGridTitle,
      LinearLayout removeButton,
      ImageView removeIcon,
      TextView removeLabel,
      LinearLayout reoderButton,
      ImageView reorderIcon,
      TextView reorderLabel,
      TextView tapToAddMessage,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.addArrow = addArrow;
    this.addButton = addButton;
    this.addIcon = addIcon;
    this.addLabel = addLabel;
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.filmLabel = filmLabel;
    this.filmTitleEdit = filmTitleEdit;
    this.imageGrid = imageGrid;
    this.imageGridFrame = imageGridFrame;
    this.imageGridTitle = imageGridTitle;
    this.removeButton = removeButton;
    this.removeIcon = removeIcon;
    this.removeLabel = removeLabel;
    this.reoderButton = reoderButton;
    this.reorderIcon = reorderIcon;
    this.reorderLabel = reorderLabel;
    this.tapToAddMessage = tapToAddMessage;
    this.titleLayout = titleLayout;
  }

  /**
   * Inflates under root with the default component. As with LayoutInflater, a non-null root with
   * attachToRoot false only supplies layout parameters, and the new view is not added to it.
   */
  @NonNull
  public static FragmentFilmStripMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Names the layout by R.layout.fragment_film_strip_main, so inflateInternal builds the binding
   * registered for that layout, which the cast then treats as this type.
   */
  @Deprecated
  @NonNull
  public static FragmentFilmStripMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentFilmStripMainBinding)ViewDataBinding.<FragmentFilmStripMainBinding>inflateInternal(inflater, R.layout.fragment_film_strip_main, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent. The call chain ends by passing a null root and attachToRoot false, so
   * the root view gets no parent layout parameters and is attached nowhere.
   */
  @NonNull
  public static FragmentFilmStripMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilmStripMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentFilmStripMainBinding)ViewDataBinding.<FragmentFilmStripMainBinding>inflateInternal(inflater, R.layout.fragment_film_strip_main, null, false, bindingComponent);
  }

  /**
   * Binds a view tree that something else already inflated from this layout, using the default
   * component.
   */
  public static FragmentFilmStripMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilmStripMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The three-argument bind called here is ViewDataBinding's static method, not an overload of
    // this class. It receives the layout id so it builds the binding for that layout.
    return (FragmentFilmStripMainBinding)bind(bindingComponent, view, R.layout.fragment_film_strip_main);
  }
}
