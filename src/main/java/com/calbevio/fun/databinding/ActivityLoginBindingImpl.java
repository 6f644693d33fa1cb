/*
 * Binds an activity_login view tree. mapBindings fills a fourteen-slot array with the root
 * FrameLayout and thirteen id-tagged views. The root is kept privately as mboundView0, and the
 * rest go to the superclass fields in its parameter order. After that, the only state is the dirty
 * bit, which invalidateAll sets and executeBindings clears under this object's lock.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.login.widget.LoginButton;

import com.calbevio.fun.R;

/**
 * The activity_login layout (layout/activity_login_0) declares no variables or observables, so the work here is
 * limited to finding views by id and binding its includes.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 13; slot 0 is the root.
        sViewsWithIds.put(R.id.bgLogin, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.emailLabel, 3);
        sViewsWithIds.put(R.id.emailEdit, 4);
        sViewsWithIds.put(R.id.passwordLabel, 5);
        sViewsWithIds.put(R.id.passwordEdit, 6);
        sViewsWithIds.put(R.id.requiredFieldsLabel, 7);
        sViewsWithIds.put(R.id.loginButton, 8);
        sViewsWithIds.put(R.id.forgotLabel, 9);
        sViewsWithIds.put(R.id.fakeLoginFacebookButton, 10);
        sViewsWithIds.put(R.id.loginFacebookButton, 11);
        sViewsWithIds.put(R.id.termsLabel, 12);
        sViewsWithIds.put(R.id.versionCode, 13);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 1 root plus 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slots. backButton is slot 2 and
        // bgLogin is slot 1, and slots 10 and 11 hold the plain and SDK Facebook buttons.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            , (Button) bindings[10]
            , (TextView) bindings[9]
            , (Button) bindings[8]
            , (LoginButton) bindings[11]
            , (EditText) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // The root FrameLayout has no public field, so it is held here to clear its layout tag;
        // getRoot still returns it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This schedules the first pass, leaving hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones start value is replaced by one bit, since this binding has only one
                // thing to rebind.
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
            // Clearing under the lock pairs with invalidateAll, so a request made during a pass
            // survives for the next one.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
