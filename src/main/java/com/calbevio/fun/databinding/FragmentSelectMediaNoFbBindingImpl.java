/*
 * Concrete binding for fragment_select_media_no_fb, whose only child is an included layout bound
 * by its own IncludeSourceMediaMenuBinding. sIncludes tells mapBindings that the view in slot 0
 * contains include_source_media_menu, and that include becomes the binding in slot 1. The
 * constructor then registers that child with setContainedBinding. Each lifecycle method covers
 * both levels: invalidateAll also dirties the child, hasPendingBindings asks the child when this
 * binding is clean, and executeBindings runs the child's pending bindings.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calbevio.fun.R;

/**
 * The fragment_select_media_no_fb layout (layout/fragment_select_media_no_fb_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentSelectMediaNoFbBindingImpl extends FragmentSelectMediaNoFbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots, 0 for the root LinearLayout and 1 for the included binding. No views are
        // looked up by id, so sViewsWithIds stays empty.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Index 0 is the view that holds the include. The three arrays line up by position: the
        // include's layout name, its target slot 1, and the layout resource its binding is built
        // for.
        sIncludes.setIncludes(0,
            new String[] {"include_source_media_menu"},
            new int[] {1},
            new int[] {R.layout.include_source_media_menu});
        sViewsWithIds = new SparseIntArray();
    }

    public FragmentSelectMediaNoFbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMediaNoFbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IncludeSourceMediaMenuBinding) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // linearPadding is the root in slot 0, so this clears the root's tag.
        this.linearPadding.setTag(null);
        // Registers includeMenu as a child so that a rebind the child requests goes through this
        // binding.
        setContainedBinding(this.includeMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child here makes the include refresh together with this layout.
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
        // Reached only when this binding's own flag is clear. Either level being dirty counts as
        // pending.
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
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(includeMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
