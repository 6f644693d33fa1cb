/*
 * Fills the ActivityProfileListBinding fields for the default layout variant by mapping the
 * inflated tree into sixteen slots. The root comes from its layout tag into slot 0, and the other
 * fifteen views come by id into slots 1 to 15. The layout has no variables, observables or
 * includes. Rebinding only toggles a single dirty bit, which invalidateAll sets, executeBindings
 * clears and hasPendingBindings reports.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The activity_profile_list layout (layout/activity_profile_list_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class ActivityProfileListBindingImpl extends ActivityProfileListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because the layout includes no other binding layouts.
        sIncludes = null;
        // Each put pairs a view id with its slot in the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.promoQuestion, 3);
        sViewsWithIds.put(R.id.settingButton, 4);
        sViewsWithIds.put(R.id.profileLayout, 5);
        sViewsWithIds.put(R.id.profilePicture, 6);
        sViewsWithIds.put(R.id.nameLabel, 7);
        sViewsWithIds.put(R.id.lastnameLabel, 8);
        sViewsWithIds.put(R.id.emailLabel, 9);
        sViewsWithIds.put(R.id.exploreList, 10);
        sViewsWithIds.put(R.id.exploreSkeleton, 11);
        sViewsWithIds.put(R.id.nestedScroll, 12);
        sViewsWithIds.put(R.id.filmList, 13);
        sViewsWithIds.put(R.id.emptyList, 14);
        // The highest slot is 15, which sets the array size of 16 used below.
        sViewsWithIds.put(R.id.progressBarLayout, 15);
    }

    public ActivityProfileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers slot 0 for the root plus the fifteen id slots; a smaller size would
        // overflow when slot 15 is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityProfileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of arguments follows the base fields, not slots: coordinator is third but
        // comes from bindings[0].
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (NestedScrollView) bindings[12]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        // Clears the marker tag on the root that mapBindings relied on.
        this.coordinator.setTag(null);
        // Lets bind(view) find this same binding object later.
        setRootTag(root);
        // Called last, after the initializer has set mDirtyFlags to all ones; it leaves the flag
        // at 0x1 and requests a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every invalidation sets the same single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing because the layout has no variables; the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock so that an invalidateAll racing with this pass is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
