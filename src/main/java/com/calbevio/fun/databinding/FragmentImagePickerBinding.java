/*
 * Exposes the header, two title labels, two progress bars, the RecyclerView, the remove button and
 * the empty-state label of the fragment_image_picker layout. It also provides static factories
 * that inflate or bind the layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking versions. Those call
 * ViewDataBinding with R.layout.fragment_image_picker and cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the fragment_image_picker layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class FragmentImagePickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pickerHeader;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final TextView pickerTitleBlue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final ProgressBar smallProgressBar;

  @NonNull
  public final TextView tvEmptyImages;

  /**
   * Eight view parameters in alphabetical field order. The two ProgressBars and three TextViews
   * share types, so an order slip still compiles but binds the wrong view, for example the small
   * bar to progressBar.
   */
  protected FragmentImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pickerHeader,
      TextView pickerTitle,
      TextView pickerTitleBlue,
      ProgressBar progressBar,
      RecyclerView recyclerView,
      Button removeButton,
      ProgressBar smallProgressBar,
      TextView tvEmptyImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerHeader = pickerHeader;
    this.pickerTitle = pickerTitle;
    this.pickerTitleBlue = pickerTitleBlue;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.removeButton = removeButton;
    this.smallProgressBar = smallProgressBar;
    this.tvEmptyImages = tvEmptyImages;
  }

  /**
   * When root is non-null and attachToRoot is false, root provides layout parameters and the view
   * is left unattached.
   */
  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal picks the binding by layout id; the cast assumes that binding is this type.
    return (FragmentImagePickerBinding)ViewDataBinding.<FragmentImagePickerBinding>inflateInternal(inflater, R.layout.fragment_image_picker, root, attachToRoot, bindingComponent);
  }

  /**
   * Reaches inflateInternal with a null root and attachToRoot false, so the result has no parent.
   */
  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentImagePickerBinding)ViewDataBinding.<FragmentImagePickerBinding>inflateInternal(inflater, R.layout.fragment_image_picker, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree that was already inflated from this layout.
   */
  public static FragmentImagePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagePickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding's static bind, keyed by the layout id, not this class's overload.
    return (FragmentImagePickerBinding)bind(bindingComponent, view, R.layout.fragment_image_picker);
  }
}
