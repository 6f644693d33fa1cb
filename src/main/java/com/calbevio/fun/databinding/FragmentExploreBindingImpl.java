/*
 * Builds the explore screen binding from an inflated fragment_explore tree whose root is a
 * FrameLayout. mapBindings fills an eleven-slot array, with slot 0 the root and slots 1 to 10 the
 * ids in sViewsWithIds. The private constructor then casts each slot to the widget type the
 * superclass expects. The layout has no variables, so creation ends by marking the binding dirty,
 * and a later executeBindings only clears that mark.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import com.calbevio.fun.customsegmentedprogressbar.SegmentedProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;

import com.calbevio.fun.R;

/**
 * The fragment_explore layout (layout/fragment_explore_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentExploreBindingImpl extends FragmentExploreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.videoFrameLayout, 2);
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.segmentedProgressbar, 5);
        sViewsWithIds.put(R.id.logoStory, 6);
        sViewsWithIds.put(R.id.closeButton, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.makeAFilmLikeThis, 9);
        sViewsWithIds.put(R.id.swipeTextView, 10);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public FragmentExploreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten ids plus the root slot; mapBindings allocates exactly that many entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentExploreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in superclass parameter order: closeButton is slot 7 but the second
        // argument, and videoFrameLayout, the tenth argument, is slot 2. A slot holding a view of
        // another type would make its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[6]
            , (Button) bindings[9]
            , (ProgressBar) bindings[4]
            , (SegmentedProgressBar) bindings[5]
            , (TextView) bindings[10]
            , (PlayerView) bindings[3]
            , (FrameLayout) bindings[2]
            );
        // Unlike the list items, the root here is a FrameLayout, so this cast must change whenever
        // the layout's root element changes.
        this.mboundView0 = (FrameLayout) bindings[0];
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
        // Accepts any id and value and keeps nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: localFieldCount is 0, so no observable is registered to report changes.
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
