/*
 * Binds an activity_home view tree. mapBindings fills a ten-slot array with the root
 * RelativeLayout and nine id-tagged views, and the private constructor passes them to the
 * superclass in its parameter order. Since there are no variables, the dirty bit is all the
 * binding tracks: invalidateAll sets it and executeBindings clears it, both under this object's
 * lock.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The activity_home layout (layout/activity_home_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 9; slot 0 is reserved for the root, which becomes rootLayout.
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.miniProfilePicture, 4);
        sViewsWithIds.put(R.id.frameFilm, 5);
        sViewsWithIds.put(R.id.pictureNumber, 6);
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.doneButtonLayout, 8);
        sViewsWithIds.put(R.id.doneButton, 9);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 1 root plus 9 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots here are out of order because the arguments follow the superclass's
        // alphabetical parameters. For example, backButton comes first but sits in slot 3, and the
        // root in slot 0 is passed ninth as rootLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[7]
            , (Button) bindings[9]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            );
        // The root is slot 0, so its layout tag is cleared through rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This schedules executeBindings instead of running it now, so repeated calls before the
        // next pass end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Once the bit is cleared, hasPendingBindings returns false until invalidateAll sets
            // it again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
