/*
 * Exposes the views of the activity_more_options layout as typed final fields and offers static
 * ways to either inflate that layout or attach to a view already inflated from it. Each overload
 * without a component argument reads DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin. That twin passes R.layout.activity_more_options to the shared ViewDataBinding
 * machinery and casts the result. A concrete subclass looks the views up and hands them to the
 * protected constructor.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calbevio.fun.R;

/**
 * Binding for the activity_more_options layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityMoreOptionsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * A binding for the included toolbar layout rather than a plain view, so the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final IncludeToolbarGreenBinding toolbarRoot;

  @NonNull
  public final LinearLayout viewGroupRoot;

  /**
   * Views arrive already found and cast by the subclass, in the same order as the fields. The
   * local field count is how many observables the subclass watches.
   */
  protected ActivityMoreOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContent,
      IncludeToolbarGreenBinding toolbarRoot,
      LinearLayout viewGroupRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
    this.toolbarRoot = toolbarRoot;
    this.viewGroupRoot = viewGroupRoot;
  }

  @NonNull
  public static ActivityMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates by layout id and returns the matching binding; the cast is needed because
    // inflateInternal only knows the generic type.
    return (ActivityMoreOptionsBinding)ViewDataBinding.<ActivityMoreOptionsBinding>inflateInternal(inflater, R.layout.activity_more_options, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated root is not attached to any ViewGroup and
    // its layout params come from no parent.
    return (ActivityMoreOptionsBinding)ViewDataBinding.<ActivityMoreOptionsBinding>inflateInternal(inflater, R.layout.activity_more_options, null, false, bindingComponent);
  }

  public static ActivityMoreOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreOptionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Reuses an already inflated view by asking ViewDataBinding for the binding tied to this
    // layout's id, rather than inflating anything new.
    return (ActivityMoreOptionsBinding)bind(bindingComponent, view, R.layout.activity_more_options);
  }
}
