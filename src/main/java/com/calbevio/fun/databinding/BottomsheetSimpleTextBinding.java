/*
 * Declares the typed view fields of the bottomsheet_simple_text layout and the static entry points
 * that create a binding for it. The inflate overloads without a binding component pass
 * DataBindingUtil's default component on to their deprecated twins. Those twins inflate
 * R.layout.bottomsheet_simple_text through inflateInternal, while bind wraps a view that already
 * holds that layout. The constructor is protected because instances come from those static
 * methods, through a concrete subclass that supplies the views it found.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the bottomsheet_simple_text layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class BottomsheetSimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogLinear;

  @NonNull
  public final ImageView imageDialog;

  @NonNull
  public final TextView savedText;

  @NonNull
  public final TextView sheetCancel;

  protected BottomsheetSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogLinear,
      ImageView imageDialog,
      TextView savedText,
      TextView sheetCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLinear = dialogLinear;
    this.imageDialog = imageDialog;
    this.savedText = savedText;
    this.sheetCancel = sheetCancel;
  }

  @NonNull
  public static BottomsheetSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and adds the new views to it only when attachToRoot is true; with a null
    // root the views are only inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (BottomsheetSimpleTextBinding)ViewDataBinding.<BottomsheetSimpleTextBinding>inflateInternal(inflater, R.layout.bottomsheet_simple_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomsheetSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the new root is not attached anywhere and the caller must add
    // binding.getRoot() itself.
    return (BottomsheetSimpleTextBinding)ViewDataBinding.<BottomsheetSimpleTextBinding>inflateInternal(inflater, R.layout.bottomsheet_simple_text, null, false, bindingComponent);
  }

  public static BottomsheetSimpleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetSimpleTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast to this type, so view must be the root of a bottomsheet_simple_text
    // layout.
    return (BottomsheetSimpleTextBinding)bind(bindingComponent, view, R.layout.bottomsheet_simple_text);
  }
}
