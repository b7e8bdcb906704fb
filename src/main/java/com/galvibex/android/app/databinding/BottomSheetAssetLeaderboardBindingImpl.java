/*
 * Binds the asset leaderboard bottom sheet. Slot 0 is the root FrameLayout, slot 1 is the cover
 * image, which has no entry in the id map, and slots 2 to 12 come from sViewsWithIds. setFragment
 * stores the fragment, raises dirty bit 0x1, notifies property 3 and requests a rebind.
 * executeBindings then takes and clears the flags under the instance lock, reads the cover image
 * URL from the fragment's asset leaderboard, and either loads it into coverImage with Glide or
 * clears the image. The constructor's invalidateAll sets 0x4, which also falls inside the 0x5
 * mask, so both a full invalidation and a fragment change reach the image step.
 */
package com.galvibex.android.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardBottomSheetFragment;
import com.galvibex.android.app.utility.Utility;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetAssetLeaderboardBindingImpl extends BottomSheetAssetLeaderboardBinding {

    /**
     * Id-mapped slots start at 2 because slot 0 is the root and slot 1 is the cover image, which
     * mapBindings finds without an id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.assetIcon, 3);
        sViewsWithIds.put(R.id.timeToEnd, 4);
        sViewsWithIds.put(R.id.partnerLayout, 5);
        sViewsWithIds.put(R.id.partnerIcon, 6);
        sViewsWithIds.put(R.id.partnerName, 7);
        sViewsWithIds.put(R.id.list, 8);
        sViewsWithIds.put(R.id.actionBar, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.getMoreAssetsButton, 11);
        sViewsWithIds.put(R.id.loadingView, 12);
    }

    public BottomSheetAssetLeaderboardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private BottomSheetAssetLeaderboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example, the
        // action bar from slot 9 comes first.
        super(bindingComponent, root
            , (UserBalanceActionBar) bindings[9]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[0]
            , (NestedScrollView) bindings[2]
            , (ButtonView) bindings[11]
            , (ImageView) bindings[1]
            , (ComposeView) bindings[8]
            , (LoadingView) bindings[12]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        // Only the two views found without an id mapping, the root and the cover image, have tags
        // to clear.
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask that executeBindings tests, so an invalidation
                // refreshes the cover image even before any fragment is set.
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
        boolean variableSet = true;
        // Id 3 goes through setFragment so that it triggers a rebind; id 8 is accepted with no
        // effect; any other id returns false.
        if (3 == variableId) {
            setFragment((AssetLeaderboardBottomSheetFragment) variable);
        }
        else if (8 == variableId) {
            // the view model is accepted but not used by any binding
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(@Nullable AssetLeaderboardBottomSheetFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a pending 0x4 from invalidateAll
            // survives.
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the variable id that setVariable uses for the fragment.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and then zeroed under the lock, so a change arriving during this
        // pass sets fresh bits that schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssetLeaderboard fragmentAssetLeaderboard = null;
        String fragmentAssetLeaderboardCoverImage = null;
        AssetLeaderboardBottomSheetFragment fragment = mFragment;

        // A null fragment or a null leaderboard leaves the URL null, which leads to the image
        // being cleared below.
        if ((dirtyFlags & 0x5L) != 0) {

                if (fragment != null) {
                    fragmentAssetLeaderboard = fragment.getAssetLeaderboard();
                }


                if (fragmentAssetLeaderboard != null) {
                    fragmentAssetLeaderboardCoverImage = fragmentAssetLeaderboard.getCoverImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Load the cover image with rounded corners, or clear it when there is none.
            if (!TextUtils.isEmpty(fragmentAssetLeaderboardCoverImage)) {
                // CenterCrop runs first, then RoundedCorners with a 16 dp radius converted to
                // pixels by Utility.dpToPx.
                RequestOptions options = new RequestOptions().transform(
                        new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Utility.dpToPx(16))));
                Glide.with(this.coverImage.getContext()).asDrawable().load(fragmentAssetLeaderboardCoverImage)
                        .apply(options).into(this.coverImage);
                // The early return skips the clear below; nothing else follows the image step, so
                // no other binding is skipped.
                return;
            }
            // Resource id 0 sets no drawable, so a cover from an earlier fragment does not linger.
            this.coverImage.setImageResource(0);
        }
    }
    /**
     * This all-ones initial value is replaced by invalidateAll's 0x4 during construction.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
