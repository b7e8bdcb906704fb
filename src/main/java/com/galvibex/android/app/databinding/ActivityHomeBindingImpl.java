/*
 * Concrete data binding for the home activity layout. Its constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 13-slot array, then passes four of
 * those views to the superclass and keeps the root. The only variable it accepts is a Context
 * under id 1, and no expression reads it, so executeBindings only clears mDirtyFlags.
 * hasPendingBindings reports on those flags, which are guarded by the instance lock.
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

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    /**
     * Maps each layout id to its slot in the mapBindings array; slot 0 is the root FrameLayout, so
     * the numbering here starts at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageBackground, 1);
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.rootViewWithoutTabBar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.tabBarLayout, 5);
        sViewsWithIds.put(R.id.nonCashlessTabBarBackground, 6);
        sViewsWithIds.put(R.id.cashlessTabBarBackground, 7);
        sViewsWithIds.put(R.id.cashlessTabBarShadow, 8);
        sViewsWithIds.put(R.id.tabBar, 9);
        sViewsWithIds.put(R.id.signpostDialog, 10);
        sViewsWithIds.put(R.id.changeGameComposeView, 11);
        sViewsWithIds.put(R.id.interstitialContainer, 12);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public ActivityHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By the id map, slots 7, 8, 6 and 5 are the cashless tab bar background, its shadow, the
        // non-cashless background and the tab bar layout, in the order the superclass constructor
        // expects.
        super(bindingComponent, root
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[6]
            , (FrameLayout) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has placed it; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with a single nonzero bit, so hasPendingBindings
                // stays true until executeBindings runs.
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
        // Storing the context neither marks the binding dirty nor requests a rebind; any other id
        // returns false, which tells the caller the variable isn't part of this layout.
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
     * Field initializers run before the constructor body, so this all-ones value is replaced by
     * invalidateAll's 0x2 before construction ends.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
