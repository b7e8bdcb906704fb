/*
 * Binds the shop layout to a ShopFragment. The view tree is mapped into six slots, and the
 * superclass gets the root container, list, swipe layout, loading view and balance bar, while the
 * outer frame stays here. The fragment uses bit 0x1 and invalidate-all uses bit 0x2, so
 * executeBindings tests mask 0x3. When either bit is set, it passes the fragment's context to
 * bindContext for the root container.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class FragmentShopBindingImpl extends FragmentShopBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are tagged frames, so the views with ids fill slots 2 to 5.
        sViewsWithIds.put(R.id.userBalanceActionBar, 2);
        sViewsWithIds.put(R.id.layoutSwipe, 3);
        sViewsWithIds.put(R.id.contentList, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentShopBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is a tagged frame that the superclass keeps as rootContainer. The balance bar is
        // in slot 2 even though its superclass field is named userBalanceView.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.galvibex.android.app.view.LoadingView) bindings[5]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[2]
            );
        // rootContainer is tagged like the outer frame, so its tag is cleared too.
        this.rootContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 here, not 0x4, because invalidate-all is flag 1 in this layout.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while bit 0x1 or 0x2 is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // Goes through the setter so the flag, notification and rebind happen in one place.
            setShopFragment((com.galvibex.android.app.ui.fragment.ShopFragment) variable);
        }
        else {
            // Unlike the other bindings, only id 3 is accepted here, so any other id, including 8,
            // returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setShopFragment(@Nullable com.galvibex.android.app.ui.fragment.ShopFragment ShopFragment) {
        this.mShopFragment = ShopFragment;
        synchronized(this) {
            // Bit 0x1 records the fragment change until executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step, so a later change marks itself
            // dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvibex.android.app.ui.fragment.ShopFragment shopFragment = mShopFragment;
        android.content.Context fragmentGetContext = null;
        // Example: after setShopFragment the flags are 0x1, and 0x1 & 0x3 = 1, so the context is
        // read. With flags 0, nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // The context stays null for a null or unattached fragment and is still passed on
                // below.
                if (shopFragment != null) {
                    // read shopFragment.getContext()
                    fragmentGetContext = shopFragment.getContext();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Only rootContainer receives the context; the outer frame in slot 0 is not bound.
                com.galvibex.android.app.helper.BindingAdaptersKt.bindContext(this.rootContainer, fragmentGetContext);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopFragment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
