/*
 * Exposes the sixteen views of the activity_profile_list layout as typed final fields. It also
 * provides static ways to inflate that layout or to attach to a view already inflated from it.
 * Both shown subclasses look these views up by slot and pass them to the protected constructor,
 * with the coordinator coming from the root slot. The overloads without a component read
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated variants, which hand
 * R.layout.activity_profile_list to ViewDataBinding and cast the result.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * Binding for the activity_profile_list layout. Each view field is set once by the constructor and
 * is final, so it cannot be reassigned.
 */
public abstract class ActivityProfileListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView closeButton;

  /**
   * Root of the layout; the subclasses take it from slot 0 of the mapped array, not from the id
   * map.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emptyList;

  /**
   * One of two RecyclerView fields, which the subclasses fill from slots 10 and 13 respectively.
   */
  @NonNull
  public final RecyclerView exploreList;

  @NonNull
  public final LinearLayout exploreSkeleton;

  /**
   * Filled from slot 13, which the subclasses' id map assigns to R.id.filmList.
   */
  @NonNull
  public final RecyclerView filmList;

  @NonNull
  public final TextView lastnameLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ImageView profilePicture;

  /**
   * Taken from the last slot, 15, the highest index in a sixteen-slot array.
   */
  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final ImageView promoQuestion;

  @NonNull
  public final ImageView settingButton;

  /**
   * Parameters follow the alphabetical field order, not slot order, so each subclass must pass
   * bindings entries in this order. For example, emailLabel is fourth here but is slot 9 in the
   * array.
   */
  protected ActivityProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      ImageView closeButton,
      CoordinatorLayout coordinator,
      TextView emailLabel,
      TextView emptyList,
      RecyclerView exploreList,
      LinearLayout exploreSkeleton,
      RecyclerView filmList,
      TextView lastnameLabel,
      TextView nameLabel,
      NestedScrollView nestedScroll,
      LinearLayout profileLayout,
      ImageView profilePicture,
      FrameLayout progressBarLayout,
      ImageView promoQuestion,
      ImageView settingButton) {
    // The super constructor must run before the final fields are assigned, so the root and
    // component are in place first.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.closeButton = closeButton;
    this.coordinator = coordinator;
    this.emailLabel = emailLabel;
    this.emptyList = emptyList;
    this.exploreList = exploreList;
    this.exploreSkeleton = exploreSkeleton;
    this.filmList = filmList;
    this.lastnameLabel = lastnameLabel;
    this.nameLabel = nameLabel;
    this.nestedScroll = nestedScroll;
    this.profileLayout = profileLayout;
    this.profilePicture = profilePicture;
    this.progressBarLayout = progressBarLayout;
    this.promoQuestion = promoQuestion;
    this.settingButton = settingButton;
  }

  @NonNull
  public static ActivityProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes through the caller's parent and attach choice
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates through ViewDataBinding by layout id; when attachToRoot is true and root is
    // non-null, the new tree is added to root.
    return (ActivityProfileListBinding)ViewDataBinding.<ActivityProfileListBinding>inflateInternal(inflater, R.layout.activity_profile_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean that the returned root is detached and has no parent layout
    // params.
    return (ActivityProfileListBinding)ViewDataBinding.<ActivityProfileListBinding>inflateInternal(inflater, R.layout.activity_profile_list, null, false, bindingComponent);
  }

  public static ActivityProfileListBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding is located through this layout's id; the cast narrows the generic
    // ViewDataBinding result to this type.
    return (ActivityProfileListBinding)bind(bindingComponent, view, R.layout.activity_profile_list);
  }
}
