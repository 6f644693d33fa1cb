/*
 * Builds the concrete film-strip binding by mapping the inflated view tree into a slot array and
 * passing each slot to the parent constructor as a typed view. The static sViewsWithIds table ties
 * each view id to a slot, and slot 0 is the root RelativeLayout; mapBindings fills a 21-slot array
 * from it. Afterwards a single dirty bit in mDirtyFlags is the only state. invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The fragment_film_strip_main layout (layout/fragment_film_strip_main_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentFilmStripMainBindingImpl extends FragmentFilmStripMainBinding  {

    /**
     * Null, so mapBindings has no included layouts to expand into the slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices, running 1 to 20 without gaps; slot 0 is
        // left for the root. Example: R.id.actionBar maps to 6, so the actionBar field receives
        // bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.filmLabel, 2);
        sViewsWithIds.put(R.id.filmTitleEdit, 3);
        sViewsWithIds.put(R.id.clearButton, 4);
        sViewsWithIds.put(R.id.imageGridTitle, 5);
        sViewsWithIds.put(R.id.actionBar, 6);
        sViewsWithIds.put(R.id.addButton, 7);
        sViewsWithIds.put(R.id.addIcon, 8);
        sViewsWithIds.put(R.id.addLabel, 9);
        sViewsWithIds.put(R.id.reoderButton, 10);
        sViewsWithIds.put(R.id.reorderIcon, 11);
        sViewsWithIds.put(R.id.reorderLabel, 12);
        sViewsWithIds.put(R.id.removeButton, 13);
        sViewsWithIds.put(R.id.removeIcon, 14);
        sViewsWithIds.put(R.id.removeLabel, 15);
        sViewsWithIds.put(R.id.doneButton, 16);
        sViewsWithIds.put(R.id.imageGridFrame, 17);
        sViewsWithIds.put(R.id.imageGrid, 18);
        sViewsWithIds.put(R.id.tapToAddMessage, 19);
        sViewsWithIds.put(R.id.addArrow, 20);
    }

    /**
     * Root of the layout, read from slot 0 rather than through the id table.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentFilmStripMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: 20 ids plus the root. It must exceed the highest index in
        // sViewsWithIds, because the private constructor reads bindings[20].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentFilmStripMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The arguments follow the parent's alphabetical order, so the
        // slot indices jump around. Each cast throws ClassCastException if the layout holds a
        // different view type under that id.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (Button) bindings[16]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (RecyclerView) bindings[18]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag first. setRootTag then attaches this binding to the root view, so
        // the binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout because nothing more specific can change.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and always reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock means a flag set at the same moment by
        // invalidateAll is not lost in between. Afterwards hasPendingBindings returns false. No
        // view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
