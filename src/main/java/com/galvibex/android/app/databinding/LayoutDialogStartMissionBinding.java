/*
 * Abstract binding for the start-mission dialog. It exposes the title, difficulty view, play frame
 * and reward box as final fields. A subclass passes them in, already found in the layout, through
 * the constructor.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.MissionDifficultyView;
import com.galvibex.android.app.view.RewardBoxView;

public abstract class LayoutDialogStartMissionBinding extends ViewDataBinding {
    /**
     * 0, as given to the base constructor, because no observable fields are used.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final DialogTitleView dialogTitle;
    @NonNull
    public final MissionDifficultyView difficultyView;
    /**
     * The frame, in the layout, that contains the play control.
     */
    @NonNull
    public final FrameLayout playFrame;
    @NonNull
    public final RewardBoxView rewardBox;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LayoutDialogStartMissionBinding(DataBindingComponent _bindingComponent, View _root
        , DialogTitleView dialogTitle
        , MissionDifficultyView difficultyView
        , FrameLayout playFrame
        , RewardBoxView rewardBox
        ) {
        // The arguments are assigned in order to the four non-null fields that follow.
        super((Object) _bindingComponent, _root, 0);
        this.dialogTitle = dialogTitle;
        this.difficultyView = difficultyView;
        this.playFrame = playFrame;
        this.rewardBox = rewardBox;
    }

}
