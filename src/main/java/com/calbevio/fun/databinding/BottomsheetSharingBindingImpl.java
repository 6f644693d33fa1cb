/*
 * Connects the sharing bottom sheet's views to typed fields. The constructor walks the inflated
 * tree once through mapBindings, which uses sViewsWithIds to drop each view with an id into a
 * numbered slot, and then hands those slots to the superclass constructor. The layout has no
 * variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only
 * raise and clear a dirty flag. That flag starts with all bits set, invalidateAll in the
 * constructor sets it to 1, and the next executeBindings clears it to 0.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The bottomsheet_sharing layout (layout/bottomsheet_sharing_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class BottomsheetSharingBindingImpl extends BottomsheetSharingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view; six ids plus
        // the root give the array size 7 passed below.
        sViewsWithIds.put(R.id.shareTitle, 1);
        sViewsWithIds.put(R.id.shareList, 2);
        sViewsWithIds.put(R.id.shareLinkButton, 3);
        sViewsWithIds.put(R.id.downloadButton, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.sheetCancel, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public BottomsheetSharingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomsheetSharingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: downloadButton is
        // slot 4 but comes first. A new view must therefore be added both to the id table and to
        // this list.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ProgressBar) bindings[5]
            , (Button) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it; setRootTag then attaches this
        // binding to the root so later lookups from the view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
