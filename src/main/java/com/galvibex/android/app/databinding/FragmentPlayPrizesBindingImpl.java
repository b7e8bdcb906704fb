/*
 * Binds the prizes-pager layout to a PlayPrizesFragment and sizes its header frame from the
 * fragment's context. The constructor maps the view tree into four slots, passes the balance bar
 * and pager to the superclass, and keeps the two tagged frames. setPlayPrizesFragment marks bit
 * 0x1 and invalidateAll marks bit 0x4. executeBindings snapshots and clears the bits under the
 * lock, and when either bit is set and a context exists it sets the header frame's height. The
 * view model id is accepted without effect.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class FragmentPlayPrizesBindingImpl extends FragmentPlayPrizesBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 hold the tagged frames, so the views with ids take slots 2 and 3.
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.userBalanceView, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public FragmentPlayPrizesBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots cover indices 0 to 3, the highest being the balance bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentPlayPrizesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The balance bar comes from slot 3 and the pager from slot 2, which is the reverse of the
        // superclass parameter order. Swapping these indices would hand each field the wrong view
        // type.
        super(bindingComponent, root
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Links the binding to the root view and requests the first full bind through bit 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, for instance 0x4 until the first bind has run.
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
            // Goes through the setter, so setting the fragment here or directly follows the same
            // flag, notification and rebind path.
            setPlayPrizesFragment((com.galvibex.android.app.ui.fragment.PlayPrizesFragment) variable);
        }
        else if (8 == variableId) {
            // the view model is accepted but not bound in this layout
            com.galvibex.android.app.viewModel.PlayPrizesViewModel vm = (com.galvibex.android.app.viewModel.PlayPrizesViewModel) variable;
        }
        else {
            // Unknown ids return false so the caller knows the variable is absent from this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPlayPrizesFragment(@Nullable com.galvibex.android.app.ui.fragment.PlayPrizesFragment PlayPrizesFragment) {
        this.mPlayPrizesFragment = PlayPrizesFragment;
        synchronized(this) {
            // Bit 0x1 is the only flag tied to the fragment, and it stays set until
            // executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes are ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step. A change made after this sets its
            // bit again and requests another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvibex.android.app.ui.fragment.PlayPrizesFragment playPrizesFragment = mPlayPrizesFragment;
        android.content.Context fragmentGetContext = null;
        if ((dirtyFlags & 0x5L) != 0) {

                if (playPrizesFragment != null) {
                    // read playPrizesFragment.getContext()
                    fragmentGetContext = playPrizesFragment.getContext();
                }
        }
        // A missing context, from a null or unattached fragment, skips the sizing, so the header
        // keeps whatever height it already has.
        if ((dirtyFlags & 0x5L) != 0 && fragmentGetContext != null) {

                // header height: 66dp plus the status bar height
                android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) this.mboundView1.getLayoutParams();
                // The layout params read just above must be FrameLayout.LayoutParams or the cast
                // throws. The status bar height is read from the context's resources.
                int statusBarHeight = com.galvibex.android.app.utility.Utility.getStatusBarHeight(fragmentGetContext.getResources());
                // Example: if dpToPx(66) returns 198 and the status bar is 72 px tall, the header
                // becomes 270 px; setLayoutParams then applies the new height.
                layoutParams.height = com.galvibex.android.app.utility.Utility.dpToPx(66) + statusBarHeight;
                this.mboundView1.setLayoutParams(layoutParams);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playPrizesFragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
