/*
 * Pushes a reward's image and text into the spot's views. setReward, or setVariable with id 2,
 * stores the reward, sets dirty bit 1, notifies listeners and requests a rebind. invalidateAll
 * sets bit 2 instead. executeBindings takes and clears the flags under the instance lock. If
 * either bit was set, it applies the reward's image and text, or null when there is no reward.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvibex.android.app.model.luckyGame.LuckyGameReward;
import com.galvibex.android.app.ui.utils.BindingAdaptersKt;

public class ViewScratcherOneSpotBindingImpl extends ViewScratcherOneSpotBinding {

    /**
     * Bit 1 marks a new reward and bit 2 a full invalidation. It starts at 0 because no
     * constructor calls invalidateAll, so executeBindings changes no view until one of those
     * methods has set a bit.
     */
    public long mDirtyFlags;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.galvibex.android.app.R.id.image, 1);
        sViewsWithIds.put(com.galvibex.android.app.R.id.container, 2);
        sViewsWithIds.put(com.galvibex.android.app.R.id.text, 3);
    }

    /** The mapper's constructor: the views are found in the inflated layout by id. */
    public ViewScratcherOneSpotBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three ids at 1 to 3.
        this(root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds), bindingComponent);
    }

    private ViewScratcherOneSpotBindingImpl(View root, Object[] bindings, DataBindingComponent bindingComponent) {
        this(root, (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], bindingComponent);
        // Only this mapping path calls setRootTag. The public five-argument constructor stores the
        // views without it.
        setRootTag(root);
    }

    public ViewScratcherOneSpotBindingImpl(View root, ImageView image, LinearLayout container, TextView text, DataBindingComponent bindingComponent) {
        super(root, image, container, text, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the binding variable id of the reward
        if (2 != variableId) {
            return false;
        }
        setReward((LuckyGameReward) variable);
        return true;
    }

    @Override
    public final void setReward(@Nullable LuckyGameReward reward) {
        this.mReward = reward;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        String textValue;
        String imageValue;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A setReward that arrives
            // during binding then sets a fresh bit and requests its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LuckyGameReward reward = this.mReward;
        textValue = null;
        // Mask 3 covers both bits. After setReward(r) the flags are 1, and 1 & 3 is nonzero, so
        // r's image and text are read. With a null reward both values stay null and null is
        // applied to both views. With flags 0 nothing is touched.
        if ((dirtyFlags & 3) == 0 || reward == null) {
            imageValue = null;
        } else {
            imageValue = reward.getImage();
            textValue = reward.getText();
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdaptersKt.loadImage(this.image, imageValue);
            TextViewBindingAdapter.setText(this.text, textValue);
        }
    }
}
