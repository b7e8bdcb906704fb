/*
 * Binds the reward box layout to sixteen typed superclass fields and has no data variables.
 * mapBindings fills seventeen slots, with the root at 0. The private constructor casts every other
 * slot into the superclass parameters, keeps the root FrameLayout and requests a first rebind.
 * invalidateAll, hasPendingBindings and executeBindings share a dirty flag, and each touches it
 * only under the instance lock. executeBindings just resets that flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.HeadlineBorderTextView;

public class ViewRewardBoxBindingImpl extends ViewRewardBoxBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Holds -1 until invalidateAll in the constructor sets it to 1. Any nonzero value means a
     * rebind is pending.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor. For example,
        // extraGamesList at 3 is cast to RecyclerView and rewardTicketsImage at 11 to
        // LottieAnimationView. A mismatch throws ClassCastException during construction.
        VIEW_IDS.put(R.id.unlockedGamesLayout, 1);
        VIEW_IDS.put(R.id.unlockedGamesTitle, 2);
        VIEW_IDS.put(R.id.extraGamesList, 3);
        VIEW_IDS.put(R.id.unlockedEventsLayout, 4);
        VIEW_IDS.put(R.id.unlockedTournamentsLayout, 5);
        VIEW_IDS.put(R.id.ticketsLayout, 6);
        VIEW_IDS.put(R.id.ticketsTitle, 7);
        VIEW_IDS.put(R.id.ticketsStamp, 8);
        VIEW_IDS.put(R.id.ticketsDouble, 9);
        VIEW_IDS.put(R.id.ticketsText, 10);
        VIEW_IDS.put(R.id.rewardTicketsImage, 11);
        VIEW_IDS.put(R.id.cashLayout, 12);
        VIEW_IDS.put(R.id.cash, 13);
        VIEW_IDS.put(R.id.cashImage, 14);
        VIEW_IDS.put(R.id.multiplierLayout, 15);
        VIEW_IDS.put(R.id.multiplierText, 16);
    }

    public ViewRewardBoxBindingImpl(@NonNull View root,
                                    @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                null, VIEW_IDS));
    }

    private ViewRewardBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. The text from slot 13 comes first, then
        // the image from slot 14 and the LinearLayout from slot 12. The CardView from slot 5 comes
        // last.
        super(bindingComponent, root, (TextView) bindings[13], (ImageView) bindings[14],
                (LinearLayout) bindings[12], (RecyclerView) bindings[3], (LinearLayout) bindings[15],
                (TextView) bindings[16], (LottieAnimationView) bindings[11],
                (HeadlineBorderTextView) bindings[9], (LinearLayout) bindings[6], (TextView) bindings[8],
                (TextView) bindings[10], (TextView) bindings[7], (CardView) bindings[4],
                (CardView) bindings[1], (TextView) bindings[2], (CardView) bindings[5]);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag ties the root to this instance.
        rootLayout.setTag(null);
        setRootTag(root);
        // This is the last step, once every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int token) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
