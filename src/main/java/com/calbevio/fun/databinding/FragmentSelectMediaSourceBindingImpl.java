/*
 * Concrete binding for fragment_select_media_source. It maps a CoordinatorLayout root, a
 * CollapsingToolbarLayout that holds an include, the included menu binding and two views found by
 * id into a five-slot array. The private constructor hands slots 1 to 4 to the parent, clears
 * tags, links the included binding with setContainedBinding and then invalidates. The lifecycle
 * methods pass through to includeMenu, so the nested layout is dirtied, checked and executed
 * together with this one. This class itself keeps only the mDirtyFlags bit.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The fragment_select_media_source layout (layout/fragment_select_media_source_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentSelectMediaSourceBindingImpl extends FragmentSelectMediaSourceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the collapsing layout, 2 the included binding, and 3 and 4
        // the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view in slot 1, not inside the root, and its binding goes to
        // slot 2.
        sIncludes.setIncludes(1,
            new String[] {"include_source_media_menu"},
            new int[] {2},
            new int[] {R.layout.include_source_media_menu});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 follow the include's slot, and the private constructor reads them as
        // RecyclerView and TextView, so these numbers must stay in step with those casts.
        sViewsWithIds.put(R.id.facebookAlbums, 3);
        sViewsWithIds.put(R.id.emptyAlbums, 4);
    }

    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentSelectMediaSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMediaSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CollapsingToolbarLayout) bindings[1]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[3]
            , (IncludeSourceMediaMenuBinding) bindings[2]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // collapsingLayout has no entry in sViewsWithIds, so mapBindings found it by its tag, and
        // that tag is cleared like the root's.
        this.collapsingLayout.setTag(null);
        // Links the child so that its rebind requests go through this binding.
        setContainedBinding(this.includeMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Dirtying the child along with this binding keeps the menu refreshed on every full
        // invalidation.
        includeMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still report pending work when only the included menu is dirty.
        if (includeMenu.hasPendingBindings()) {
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
        // Runs the include's pending bindings in the same pass.
        executeBindingsOn(includeMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
