/*
 * Binds one mining upgrade to a name text, an image and a description text. A caller passes the
 * upgrade in through setMiningUpgrade, or through setVariable with id 6, which sets dirty bit 0x1
 * and asks for a rebind. invalidateAll sets bit 0x2 instead. executeBindings then takes and clears
 * the flags under the object's lock and, when either bit is set, reads the three getters and
 * pushes the values to the views. Because the flags are taken in one locked step, a mark set after
 * that step stays for the next pass.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetMiningUpgradeInfoBindingImpl extends BottomSheetMiningUpgradeInfoBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a layout id to its slot in the array that mapBindings builds. The close button's id
        // lands in slot 4, which the private constructor hands to the superclass as an ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn2, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView descriptionView;

    /**
     * Walks the inflated tree once, fills a five-slot array (indices 0 to 4) and passes it to the
     * private constructor.
     */
    public BottomSheetMiningUpgradeInfoBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BottomSheetMiningUpgradeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is a FrameLayout and slot 4 the close button image, and both go to the
        // superclass. Slots 1 to 3 become this class's own fields.
        super(root
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , bindingComponent
            );
        // Clears the tag on each bound view once the view has been located, so its tag is free for
        // other code.
        this.upgradeFrame.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[3];
        this.descriptionView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate bit so the first rebind fills the views even before any upgrade is
        // set. With no upgrade, all three views receive null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, so a pending 0x1 becomes 0x2.
                // Both bits fall under the 0x3 mask in executeBindings, so no refresh is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. executeBindings zeroes the flags, so this
            // turns false after each pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable this layout accepts. A value of another type fails the cast
        // with ClassCastException.
        if (6 == variableId) {
            setMiningUpgrade((com.galvibex.android.app.model.mining.MiningUpgrade) variable);
        }
        else {
            // Other ids return false, telling the caller the layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMiningUpgrade(@Nullable com.galvibex.android.app.model.mining.MiningUpgrade MiningUpgrade) {
        // The field is written outside the lock; only the dirty mark is synchronized.
        this.mMiningUpgrade = MiningUpgrade;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 6, the same id setVariable dispatches on, then schedules a rebind.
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
        // Takes and zeroes the flags in one locked step, so a setter that runs during the rest of
        // this pass leaves its mark for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String miningUpgradeImage = null;
        java.lang.String miningUpgradeDescription = null;
        // Reads the field once into a local, so all three getters use the same object even if a
        // setter replaces it in the meantime.
        com.galvibex.android.app.model.mining.MiningUpgrade miningUpgrade = mMiningUpgrade;
        java.lang.String miningUpgradeName = null;

        // With either bit set, for example flags 0x3 after construction plus a set, the getters
        // run. A null upgrade leaves all three strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (miningUpgrade != null) {
                    // read miningUpgrade.image
                    miningUpgradeImage = miningUpgrade.getImage();
                    // read miningUpgrade.description
                    miningUpgradeDescription = miningUpgrade.getDescription();
                    // read miningUpgrade.name
                    miningUpgradeName = miningUpgrade.getName();
                }
        }
        // Uses the same 0x3 mask, so all three views refresh together. The image string goes
        // through loadImage, while the texts use the stock setText adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, miningUpgradeName);
            com.galvibex.android.app.ui.utils.BindingAdaptersKt.loadImage(this.imageView, miningUpgradeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, miningUpgradeDescription);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): miningUpgrade
        flag 1 (0x2L): null
    flag mapping end*/
}
