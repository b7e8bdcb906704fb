package com.galvibex.android.app.databinding;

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

import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Base binding of one row of the draws list (layout_draw_row), in the order LayoutDrawRowBindingImpl
 * hands the views on. The fields carry the names DrawViewType reads: imgCover is the image view,
 * layoutParticipating enteredCheck, imgPrizeToken currencyIcon, txtPrizePool drawPrizePool,
 * txtEndTime timeToEnd, layoutLocked locked, container card, btnAction playBtn; nameView shows the
 * draw variable's name.
 */
public abstract class LayoutDrawRowBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final ImageView layoutParticipating;
    @NonNull
    public final ImageView imgPrizeToken;
    @NonNull
    public final LinearLayout layoutLocked;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView txtPrizePool;
    @NonNull
    public final TextView txtEndTime;
    @NonNull
    public final CardView container;
    @NonNull
    public final ButtonView btnAction;
    @Nullable
    protected Draw mDraw;
    @Nullable
    protected View mRootView;

    protected LayoutDrawRowBinding(View root, FrameLayout rootLayout, ImageView imgCover, ImageView layoutParticipating,
            ImageView imgPrizeToken, LinearLayout layoutLocked, TextView nameView, TextView txtPrizePool,
            TextView txtEndTime, CardView container, DataBindingComponent bindingComponent, ButtonView btnAction) {
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.imgCover = imgCover;
        this.layoutParticipating = layoutParticipating;
        this.imgPrizeToken = imgPrizeToken;
        this.layoutLocked = layoutLocked;
        this.nameView = nameView;
        this.txtPrizePool = txtPrizePool;
        this.txtEndTime = txtEndTime;
        this.container = container;
        this.btnAction = btnAction;
    }
}
