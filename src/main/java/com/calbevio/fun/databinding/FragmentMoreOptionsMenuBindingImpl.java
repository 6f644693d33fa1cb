/*
 * Concrete binding for fragment_more_options_menu. At construction it walks the inflated tree
 * once, collects the root RelativeLayout and twenty views that have ids into an array, and hands
 * those views to the parent constructor. It then marks itself dirty and asks for a rebind.
 * sViewsWithIds maps each view id to its slot in that array, and the private constructor reads
 * those same slot numbers back, so the map and the casts must agree. mDirtyFlags is the only
 * mutable state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The fragment_more_options_menu layout (layout/fragment_more_options_menu_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentMoreOptionsMenuBindingImpl extends FragmentMoreOptionsMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags, so mapBindings has no nested bindings to
        // create.
        sIncludes = null;
        // Slot 0 is kept for the root view, so the view slots run from 1 to 20, which gives the 21
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.styleOptionLayout, 1);
        sViewsWithIds.put(R.id.styleName, 2);
        sViewsWithIds.put(R.id.genreThumbnail, 3);
        sViewsWithIds.put(R.id.templateThumbnail, 4);
        sViewsWithIds.put(R.id.photosVideoOptionLayout, 5);
        sViewsWithIds.put(R.id.pictureNumber, 6);
        sViewsWithIds.put(R.id.numberPhotosVideos, 7);
        sViewsWithIds.put(R.id.image1, 8);
        sViewsWithIds.put(R.id.image2, 9);
        sViewsWithIds.put(R.id.image3, 10);
        sViewsWithIds.put(R.id.image4, 11);
        sViewsWithIds.put(R.id.bigImage, 12);
        sViewsWithIds.put(R.id.filmTitleOptionLayout, 13);
        sViewsWithIds.put(R.id.filmTitle, 14);
        sViewsWithIds.put(R.id.orientationOptionLayout, 15);
        sViewsWithIds.put(R.id.orientationImage, 16);
        sViewsWithIds.put(R.id.selectedOrientation, 17);
        sViewsWithIds.put(R.id.deleteOption, 18);
        sViewsWithIds.put(R.id.doneButtonLayout, 19);
        sViewsWithIds.put(R.id.doneButton, 20);
    }

    /**
     * The root RelativeLayout from slot 0, kept here because the parent class exposes no field for
     * it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMoreOptionsMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array of length 21 in which bindings[i] is the view placed
        // in slot i by sViewsWithIds or by the root's tag. A view absent from the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMoreOptionsMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go by position. For example, bigImage is read from slot 12 because
        // R.id.bigImage was put at 12. Changing only one side gives the wrong view or a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (TextView) bindings[18]
            , (Button) bindings[20]
            , (FrameLayout) bindings[19]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[7]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, so the root no longer holds binding
        // metadata.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        // Comes last so the rebind it schedules runs only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a coming frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. The field starts at all ones, so a new instance reports
            // pending bindings until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since no variable exists to match
        // against.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock keeps an invalidateAll on another thread from being
        // lost between the read and the reset. No views are updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
