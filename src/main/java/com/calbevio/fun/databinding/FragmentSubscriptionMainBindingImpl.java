/*
 * Turns a root view of fragment_subscription_main into a binding by gathering its views into one
 * array and handing them to the parent constructor in field order. The static tables steer
 * mapBindings: ids go to slots 1 and 2, and the include goes to slot 3. There is no data to bind,
 * so a rebind pass only clears a single dirty bit and forwards the pass to includeSubsMenu.
 * Invalidation is forwarded the same way, which keeps the nested binding in step with this one.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbevio.fun.R;

/**
 * The fragment_subscription_main layout (layout/fragment_subscription_main_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentSubscriptionMainBindingImpl extends FragmentSubscriptionMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots. Slot 0 is the root LinearLayout, 1 is close, 2 is templateSelected
        // and 3 is the include_subscription binding. setIncludes(0, ...) records that the include
        // sits under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"include_subscription"},
            new int[] {3},
            new int[] {R.layout.include_subscription});
        // Maps view ids to slot numbers. For example, the view with R.id.close lands at
        // bindings[1] and R.id.templateSelected at bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.templateSelected, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSubscriptionMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object[4] filled from the two tables. The private
        // constructor then casts each slot to the type its field needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (IncludeSubscriptionBinding) bindings[3]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root layout's tag once it has been mapped.
        this.mboundView0.setTag(null);
        // Registers includeSubsMenu as a binding contained in this one.
        setContainedBinding(this.includeSubsMenu);
        // Stores this binding on root so a later lookup of that view finds it.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags ends construction at 1 rather than all
        // ones, and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the nested binding dirty too, so its next pass happens along with ours.
        includeSubsMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true even after our own bit is cleared if includeSubsMenu still has
            // work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSubsMenu.hasPendingBindings()) {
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
        // No fields are observed, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the same lock as invalidateAll means an
            // invalidation racing with this pass is either consumed now or left set for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings inside this same pass.
        executeBindingsOn(includeSubsMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
