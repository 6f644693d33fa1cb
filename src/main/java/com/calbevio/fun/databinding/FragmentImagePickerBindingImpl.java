/*
 * Creates the image-picker binding by collecting the layout's views into a nine-slot array through
 * mapBindings and passing each slot to the parent as a typed view. sViewsWithIds assigns slots 1
 * to 8, and slot 0 is the root RelativeLayout. One dirty bit is the only state: invalidateAll sets
 * it and requests a rebind, hasPendingBindings checks it, and executeBindings clears it without
 * updating any view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The fragment_image_picker layout (layout/fragment_image_picker_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentImagePickerBindingImpl extends FragmentImagePickerBinding  {

    /**
     * Null, so no included layouts are expanded.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to slot index. Note that recyclerView takes slot 4 and progressBar slot 5, the
        // reverse of their order as parent parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickerHeader, 1);
        sViewsWithIds.put(R.id.pickerTitle, 2);
        sViewsWithIds.put(R.id.pickerTitleBlue, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.smallProgressBar, 6);
        sViewsWithIds.put(R.id.tvEmptyImages, 7);
        sViewsWithIds.put(R.id.removeButton, 8);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentImagePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: eight ids plus the root. The count must exceed the highest index read,
        // bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentImagePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, giving slots 1, 2, 3, 5, 4, 8, 6, 7. A
        // different view type under any id throws ClassCastException at its cast.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            , (Button) bindings[8]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to the root so it can be
        // found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first requested rebind sees a complete
        // binding.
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
            // Checked under the lock that guards all changes to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock so a concurrent invalidateAll is not lost.
        // After this hasPendingBindings is false and no view has changed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
