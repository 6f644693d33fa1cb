/*
 * Builds the film_list_item binding. mapBindings walks the row once, storing the root LinearLayout
 * in slot 0 and the nine views with ids in slots 1 to 9 as sViewsWithIds assigns them. The
 * constructor then casts each slot to its widget type and passes it to the superclass in that
 * class's parameter order. No variables or observed fields exist, so the binding's only remaining
 * state is a single dirty flag.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The film_list_item layout (layout/film_list_item_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FilmListItemBindingImpl extends FilmListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers come from this table, for example filmThumbnail is 1 and moreOptions is 9,
        // so the array passed on has 10 entries including the root.
        sViewsWithIds.put(R.id.filmThumbnail, 1);
        sViewsWithIds.put(R.id.playIcon, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.reviewLabel, 4);
        sViewsWithIds.put(R.id.disneyLogo, 5);
        sViewsWithIds.put(R.id.filmTitle, 6);
        sViewsWithIds.put(R.id.publishTime, 7);
        sViewsWithIds.put(R.id.shareButton, 8);
        sViewsWithIds.put(R.id.moreOptions, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public FilmListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FilmListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the superclass constructor, so slots are read out of order:
        // the first argument is slot 5 and the second is slot 1. Swapping two lines would put
        // views in the wrong fields or make a cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (ImageView) bindings[9]
            , (View) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (Button) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // mDirtyFlags is nonzero from construction until executeBindings runs: all bits are set at
        // first, then the value is 1 after invalidateAll. A new binding therefore reports pending
        // work.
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
