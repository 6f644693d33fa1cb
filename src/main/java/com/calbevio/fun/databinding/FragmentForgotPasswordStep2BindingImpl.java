/*
 * Constructs the step-two binding by mapping the layout into a six-slot array and handing the
 * slots to the parent as typed views. sViewsWithIds ties view ids to slots 1 to 5, and slot 0 is
 * the root LinearLayout. A single dirty bit is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which updates no view.
 */
package com.calbevio.fun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevio.fun.R;

/**
 * The fragment_forgot_password_step2 layout (layout/fragment_forgot_password_step2_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class FragmentForgotPasswordStep2BindingImpl extends FragmentForgotPasswordStep2Binding  {

    /**
     * Null, so no included layouts take part in mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot. Example: R.id.codeEdit maps to 2, so the codeEdit field
        // gets bindings[2] even though it is the first view parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLabel, 1);
        sViewsWithIds.put(R.id.codeEdit, 2);
        sViewsWithIds.put(R.id.errorLabel, 3);
        sViewsWithIds.put(R.id.confirmTokenButton, 4);
        sViewsWithIds.put(R.id.resend, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentForgotPasswordStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five ids plus the root. It must stay above the highest index used, bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, giving slots 2, 4, 3, 5,
        // 1. A wrong view type under any id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can attach this binding to it, letting callers
        // retrieve the binding from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so the first rebind is requested only once all fields exist.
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
            // Tested under the lock that guards every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps a simultaneous invalidateAll from being lost;
        // afterwards nothing is pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
