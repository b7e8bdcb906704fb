/*
 * Holds typed references to the gameplay toolbar's eight views, covering pause, score, mission
 * completion with its finish button, and mission progress with a Compose title, a card and a
 * progress bar. The constructor stores each view once and registers no observed fields with the
 * base class.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class LayoutGameplayGameToolbarBinding extends ViewDataBinding {
    /**
     * Zero observable fields, matching the 0 passed to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ButtonView finishButton;
    @NonNull
    public final FrameLayout missionCompleteLayout;
    @NonNull
    public final LinearLayout missionLayout;
    @NonNull
    public final ProgressBar missionProgress;
    @NonNull
    public final CardView missionProgressCard;
    @NonNull
    public final ImageView pauseButton;
    @NonNull
    public final ComposeView questTitleComposeView;
    @NonNull
    public final TextView scoreView;
    public LayoutGameplayGameToolbarBinding(DataBindingComponent bindingComponent, View root
        , ButtonView finishButton, FrameLayout missionCompleteLayout,
        LinearLayout missionLayout, ProgressBar missionProgress,
        CardView missionProgressCard, ImageView pauseButton,
        ComposeView questTitleComposeView, TextView scoreView) {
        // The cast to Object picks the base constructor that takes an untyped component.
        super((Object) bindingComponent, root, 0);
        this.finishButton = finishButton;
        this.missionCompleteLayout = missionCompleteLayout;
        this.missionLayout = missionLayout;
        this.missionProgress = missionProgress;
        this.missionProgressCard = missionProgressCard;
        this.pauseButton = pauseButton;
        this.questTitleComposeView = questTitleComposeView;
        this.scoreView = scoreView;
    }
}
