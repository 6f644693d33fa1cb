/*
 * Binds an activity_film_strip view tree that includes the green toolbar layout. The static tables
 * tell mapBindings to put the root in slot 0, the include's binding in slot 1 and the fragment
 * container in slot 2. The constructor registers the include as a child binding. invalidateAll,
 * hasPendingBindings and executeBindings each handle this object's own flag and then pass on to
 * toolbarRoot, so parent and child are dirtied, queried and run together.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calbevio.fun.R;

/**
 * The activity_film_strip layout (layout/activity_film_strip_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class ActivityFilmStripBindingImpl extends ActivityFilmStripBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three entries match the three binding slots. setIncludes marks slot 0, the root, as the
        // parent whose include tagged include_toolbar_green becomes the binding stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"include_toolbar_green"},
            new int[] {1},
            new int[] {R.layout.include_toolbar_green});
        sViewsWithIds = new SparseIntArray();
        // The fragment container takes slot 2 because slot 1 is already held by the include.
        sViewsWithIds.put(R.id.fragmentContent, 2);
    }

    public ActivityFilmStripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFilmStripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (IncludeToolbarGreenBinding) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.viewGroupRoot.setTag(null);
        // Registering the toolbar binding as contained makes a rebind it requests go to this
        // binding, so both run in one pass.
        setContainedBinding(this.toolbarRoot);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated as well, so a full rebind also reaches the toolbar's views.
        toolbarRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as this binding's own, so this returns true even when
        // this object's bit is clear.
        if (toolbarRoot.hasPendingBindings()) {
            return true;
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
        // The child's pass runs here because, once contained, it has no rebind of its own to wait
        // for.
        executeBindingsOn(toolbarRoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
