/*
 * Binds the promo event card layout, a root FrameLayout with nineteen identified views, to its
 * superclass's typed fields, and has no data variables. mapBindings fills twenty slots. The
 * private constructor casts the slots into the superclass parameters, keeps the root and requests
 * a first rebind. executeBindings writes nothing into the views and only resets the dirty flag
 * under the instance lock.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.PromoBadgeView;
import com.galvibex.android.app.view.TextViewWithImage;

public class ViewPromoEventBindingImpl extends ViewPromoEventBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Holds -1 until invalidateAll in the constructor sets it to 1. Any nonzero value makes
     * hasPendingBindings return true.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // These slot numbers must match the indexes read in the private constructor. For example,
        // cardView at 1 and button at 17 are both cast to CardView, and title at 14 is cast to
        // TextViewWithImage.
        VIEW_IDS.put(R.id.cardView, 1);
        VIEW_IDS.put(R.id.backgroundView, 2);
        VIEW_IDS.put(R.id.glow, 3);
        VIEW_IDS.put(R.id.wofImageView, 4);
        VIEW_IDS.put(R.id.weeklyDrawImageView, 5);
        VIEW_IDS.put(R.id.referralImageView, 6);
        VIEW_IDS.put(R.id.prizesWeekImageView, 7);
        VIEW_IDS.put(R.id.luckyGameImageView, 8);
        VIEW_IDS.put(R.id.lottoImageView, 9);
        VIEW_IDS.put(R.id.leaderboardImageView, 10);
        VIEW_IDS.put(R.id.customImageView, 11);
        VIEW_IDS.put(R.id.customImageViewForeground, 12);
        VIEW_IDS.put(R.id.promoBadgeView, 13);
        VIEW_IDS.put(R.id.title, 14);
        VIEW_IDS.put(R.id.text, 15);
        VIEW_IDS.put(R.id.timeToEnd, 16);
        VIEW_IDS.put(R.id.button, 17);
        VIEW_IDS.put(R.id.placeholder, 18);
        VIEW_IDS.put(R.id.buttonText, 19);
    }

    public ViewPromoEventBindingImpl(@NonNull View root,
                                     @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20,
                null, VIEW_IDS));
    }

    private ViewPromoEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order. The background, slot 2,
        // comes first as a plain View, and wofImageView, slot 4, comes last.
        super(bindingComponent, root, (View) bindings[2], (CardView) bindings[17], (TextView) bindings[19],
                (CardView) bindings[1], (ImageView) bindings[11], (ImageView) bindings[12],
                (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[9],
                (ImageView) bindings[8], (ImageView) bindings[7], (PromoBadgeView) bindings[13],
                (ImageView) bindings[6], (TextView) bindings[15], (TextView) bindings[16],
                (TextViewWithImage) bindings[14], (ImageView) bindings[5], (ImageView) bindings[4]);
        rootLayout = (FrameLayout) bindings[0];
        // The root tag is cleared, and then setRootTag marks the root as belonging to this
        // binding. invalidateAll is last so the rebind it schedules finds every field assigned.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id counts as handled and the value is dropped.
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
