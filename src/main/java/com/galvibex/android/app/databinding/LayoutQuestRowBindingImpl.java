/*
 * Binds a quest card row. mapBindings collects nine slots from the root's view tree. The private
 * constructor casts slots 1 through 8 to the card, game name, image, play button, quest icon,
 * quest name, result text and deadline frame, in the parent's parameter order. setVariable takes a
 * Quest at id 4 and a view at id 7. The mapping path neither tags the root nor calls
 * invalidateAll, so hasPendingBindings is false until invalidateAll runs.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Quest;
import com.galvibex.android.app.view.button.ButtonView;

public class LayoutQuestRowBindingImpl extends LayoutQuestRowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.gameName, 3);
        sViewsWithIds.put(R.id.questName, 4);
        sViewsWithIds.put(R.id.questIcon, 5);
        sViewsWithIds.put(R.id.questResult, 6);
        sViewsWithIds.put(R.id.playBtn, 7);
    }

    public LayoutQuestRowBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        // The deadline frame has no id: it is slot 8 by its binding_8 tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LayoutQuestRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts do not follow slot order: slot 3 becomes gameName and slot 2 becomes image,
        // matching sViewsWithIds, where image is 2 and gameName is 3.
        this(bindingComponent, root, (CardView) bindings[1], (TextView) bindings[3], (ImageView) bindings[2],
            (ButtonView) bindings[7], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[6],
            (FrameLayout) bindings[8]);
    }

    public LayoutQuestRowBindingImpl(DataBindingComponent bindingComponent, View root, CardView card, TextView gameName, ImageView image, ButtonView playBtn, ImageView questIcon, TextView questName, TextView questResult, FrameLayout deadline) {
        super(bindingComponent, root, card, gameName, image, playBtn, questIcon, questName, questResult, deadline);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // A value that is not a Quest fails the cast with ClassCastException; null passes.
            Quest item = (Quest) variable;
        }
        else if (7 == variableId) {
            this.boundView = (View) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Stays 0 after the mapping constructor, because that path never calls invalidateAll.
     */
    public long mDirtyFlags;
}
