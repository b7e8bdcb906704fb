/*
 * Concrete splash binding whose constructor maps the inflated tree into 8 slots: the root
 * FrameLayout at 0 and seven id-mapped views at 1 to 7. It passes none of them to the superclass
 * and keeps only the root. A Context is accepted under variable id 1, but there are no
 * expressions, so executeBindings only zeroes the dirty flags that hasPendingBindings checks under
 * the instance lock.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.layout_bottom, 2);
        sViewsWithIds.put(R.id.btn_play_as_guest, 3);
        sViewsWithIds.put(R.id.btn_google_login, 4);
        sViewsWithIds.put(R.id.btn_google_background, 5);
        sViewsWithIds.put(R.id.termsOfUse, 6);
        sViewsWithIds.put(R.id.loadingView, 7);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public ActivitySplashBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 is the local field count: no observable fields are watched, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and discards earlier flags; the nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The context is stored without raising a dirty bit or requesting a rebind, since nothing
        // reads it.
        if (1 == variableId) {
            this.mContext = (Context) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This all-ones initial value is overwritten by invalidateAll during construction.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
