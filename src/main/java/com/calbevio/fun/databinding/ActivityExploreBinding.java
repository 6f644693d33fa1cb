/*
 * Declares the typed handle for the activity_explore layout, whose one exposed view is the
 * FrameLayout container, along with the static ways to get one. The shorter inflate and bind
 * overloads fill in DataBindingUtil's default component and call the deprecated ones. Those pass
 * R.layout.activity_explore to ViewDataBinding, which builds the concrete binding for that layout.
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

import com.calbevio.fun.R;

/**
 * Binding for the activity_explore layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityExploreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActivityExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set process-wide, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return (ActivityExploreBinding)ViewDataBinding.<ActivityExploreBinding>inflateInternal(inflater, R.layout.activity_explore, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return (ActivityExploreBinding)ViewDataBinding.<ActivityExploreBinding>inflateInternal(inflater, R.layout.activity_explore, null, false, bindingComponent);
  }

  public static ActivityExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExploreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding by the layout id, so the view must be the root of an activity_explore
    // inflation.
    return (ActivityExploreBinding)bind(bindingComponent, view, R.layout.activity_explore);
  }
}
