/*
 * Concrete binding for the invite-friends sheet that shows a MiningUpgrade's name and image.
 * setUpgrade stores the upgrade, sets flag 0x1 and asks for a rebind. executeBindings snapshots
 * and clears the mask, then, if either flag is set, reads the name and image and writes them to
 * two views that have no layout ids. Construction maps seven slots, clears tags on mapped views,
 * tags the root and calls invalidateAll.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.mining.MiningUpgrade;
import com.galvibex.android.app.ui.utils.BindingAdaptersKt;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetMiningUpgradeInviteFriendsBindingImpl extends BottomSheetMiningUpgradeInviteFriendsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 3 because 1 and 2 hold the two expression-bound views, which mapBindings
        // finds by their binding tags rather than by id.
        sViewsWithIds.put(R.id.locked, 3);
        sViewsWithIds.put(R.id.inviteFriends, 4);
        sViewsWithIds.put(R.id.inviteFriendsBtn, 5);
        sViewsWithIds.put(R.id.closeBtn2, 6);
    }
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final ImageView mboundView2;

    public BottomSheetMiningUpgradeInviteFriendsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the highest index, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomSheetMiningUpgradeInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText takes bindings[4], the inviteFriends slot, rather than a slot of its own.
        super(root
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , bindingComponent
            , (ButtonView) bindings[5]
            );
        // the locked icon is mapped by id but not kept
        ImageView locked = (ImageView) bindings[3];
        this.container.setTag(null);
        // Slot 1 becomes the text that shows the upgrade name and slot 2 the image that shows its
        // image; their tags are cleared once mapped.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2, so the first executeBindings fills both views even before any
        // upgrade is set, passing null values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // variable id 6 is the upgrade
        if (6 == variableId) {
            setUpgrade((MiningUpgrade) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUpgrade(@Nullable MiningUpgrade Upgrade) {
        this.mUpgrade = Upgrade;
        synchronized(this) {
            // Bit 0x1 records that the upgrade changed; executeBindings tests it together with
            // 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change for variable id 6 to any property callbacks before the rebind is
        // scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that a setUpgrade during binding sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String upgradeName = null;
        String upgradeImageUpgradeImage = null;
        MiningUpgrade upgrade = mUpgrade;

        // Mask 0x3 covers both flags: after setUpgrade the mask is 0x1 and 0x1 & 0x3 = 1; after
        // invalidateAll it is 0x2 and 0x2 & 0x3 = 2; either way both views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null upgrade leaves both values null, and those nulls then go to the text and
                // image adapters.
                if (upgrade != null) {
                    // read upgrade.name
                    upgradeName = upgrade.getName();
                    // read upgrade.image
                    upgradeImageUpgradeImage = upgrade.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, upgradeName);
            BindingAdaptersKt.loadImage(this.mboundView2, upgradeImageUpgradeImage);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgrade
        flag 1 (0x2L): null
    flag mapping end*/
}
