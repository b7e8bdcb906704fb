/*
 * Concrete leaderboard-row binding whose single live expression loads the cover image. setVariable
 * with id 4 stores the leaderboard, sets dirty bit 0x1, notifies listeners and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock, and if bit 0x1 or the
 * full-invalidation bit 0x4 is set, it passes the leaderboard's cover image to
 * BindingAdaptersKt.loadImage.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard;
import com.galvibex.android.app.ui.utils.BindingAdaptersKt;
import com.galvibex.android.app.view.button.ButtonView;

@SuppressWarnings("unchecked")
public class LayoutAssetLeaderboardRowBindingImpl extends LayoutAssetLeaderboardRowBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the cover image and slot 0 the root. Neither is listed here, but
        // mapBindings is still sized for eight entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.timerComposeView, 3);
        sViewsWithIds.put(R.id.myPosition, 4);
        sViewsWithIds.put(R.id.firstPrize, 5);
        sViewsWithIds.put(R.id.firstPrizeIcon, 6);
        sViewsWithIds.put(R.id.playBtn, 7);
    }

    public LayoutAssetLeaderboardRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutAssetLeaderboardRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The timer's frame has no id in the layout, so timerLayout stays null.
        this(bindingComponent, root, (CardView) bindings[2], (TextView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[1], (TextView) bindings[4], (ButtonView) bindings[7], null, (ComposeView) bindings[3]);
        // The cover image carries an expression, so its tag is cleared after mapping and before
        // setRootTag tags the root.
        this.coverImage.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass loads the cover image even before any leaderboard is set.
        invalidateAll();
    }

    public LayoutAssetLeaderboardRowBindingImpl(DataBindingComponent bindingComponent, View root, CardView card,
            TextView firstPrize, ImageView firstPrizeIcon, ImageView coverImage, TextView myPosition,
            ButtonView playBtnView, FrameLayout timerLayout, ComposeView timerComposeView) {
        super(bindingComponent, root, card, firstPrize, firstPrizeIcon, coverImage, myPosition, playBtnView,
                timerLayout, timerComposeView);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 4 is the leaderboard. Storing it sets bit 0x1 and schedules a rebind, so the cover
        // image reloads on the next pass.
        if (4 == variableId) {
            this.mAssetLeaderboard = (AssetLeaderboard) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
            return true;
        }
        // Id 7, the play-button view, is kept but sets no dirty bit, so changing it alone does not
        // trigger a rebind.
        if (7 == variableId) {
            this.mPlayBtn = (View) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setVariable call that arrives mid-pass
            // sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssetLeaderboard assetLeaderboard = mAssetLeaderboard;
        String assetLeaderboardCoverImage = null;

        // 0x5 combines the leaderboard bit 0x1 and the invalidate bit 0x4. For example, after
        // invalidateAll with no leaderboard set, the flags are 0x4, the test passes, and loadImage
        // receives a null url.
        if ((dirtyFlags & 0x5L) != 0) {
            if (assetLeaderboard != null) {
                // read assetLeaderboard.coverImage
                assetLeaderboardCoverImage = assetLeaderboard.getCoverImage();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdaptersKt.loadImage(this.coverImage, assetLeaderboardCoverImage);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
