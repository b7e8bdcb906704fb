/*
 * Binds the prizes-detail layout to a PlayPrizesDetailFragment. The constructor maps the view tree
 * into ten slots, passes eight views to the superclass, and keeps the two tagged frames.
 * setPlayPrizesDetailFragment marks bit 0x1 and invalidateAll marks bit 0x4. executeBindings
 * snapshots and clears the bits under the lock, and when either bit is set it passes the
 * fragment's context to bindContext for the inner frame. The view model id is accepted but has no
 * effect.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class FragmentPlayPrizesDetailBindingImpl extends FragmentPlayPrizesDetailBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are the tagged frames, so the views with ids fill slots 2 to 9.
        sViewsWithIds.put(R.id.ticketMultiplierView, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.progressionPath, 4);
        sViewsWithIds.put(R.id.moreGamesLayout, 5);
        sViewsWithIds.put(R.id.leftIconsView, 6);
        sViewsWithIds.put(R.id.rightIconsView, 7);
        sViewsWithIds.put(R.id.playButtonView, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public FragmentPlayPrizesDetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Ten slots cover indices 0 to 9, the last being the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentPlayPrizesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass fields are filled by slot, not by matching name. composeTop gets the
        // leftIconsView in slot 6, frameContainer the loadingView in slot 9, linearContainer the
        // moreGamesLayout in slot 5 and composeMiddle the playButtonView in slot 8. composeLeft
        // gets the rightIconsView in slot 7 and composeRight the ticketMultiplierView in slot 2.
        super(bindingComponent, root
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (com.galvibex.android.app.view.play.ProgressionPathPrizesView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears each tagged frame's tag once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Links the binding to the root view and requests the first full bind with bit 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4, which the 0x5 mask in executeBindings
                // accepts as a reason to rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, until executeBindings clears them.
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
            // Routes through the setter so the flag, notification and rebind happen in one place.
            setPlayPrizesDetailFragment((com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment) variable);
        }
        else if (8 == variableId) {
            // the view model is accepted but not bound in this layout
            com.galvibex.android.app.viewModel.PlayPrizesDetailViewModel vm = (com.galvibex.android.app.viewModel.PlayPrizesDetailViewModel) variable;
        }
        else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPlayPrizesDetailFragment(@Nullable com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment PlayPrizesDetailFragment) {
        this.mPlayPrizesDetailFragment = PlayPrizesDetailFragment;
        synchronized(this) {
            // Bit 0x1 records the fragment change until the next executeBindings takes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to react to, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a change made during the bind marks
            // itself dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment playPrizesDetailFragment = mPlayPrizesDetailFragment;
        android.content.Context fragmentGetContext = null;
        // Mask 0x5 is 0x1 (fragment) or 0x4 (invalidate-all). Flags 0x4 after construction give
        // 0x4, so the context is read.
        if ((dirtyFlags & 0x5L) != 0) {

                // The context stays null when the fragment is null or not attached, and that null
                // is still passed on below.
                if (playPrizesDetailFragment != null) {
                    // read playPrizesDetailFragment.getContext()
                    fragmentGetContext = playPrizesDetailFragment.getContext();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Only the inner frame in slot 1 receives the context; the root frame is not
                // bound.
                com.galvibex.android.app.helper.BindingAdaptersKt.bindContext(this.mboundView1, fragmentGetContext);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playPrizesDetailFragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
