/*
 * Abstract binding for the no-internet dialog. It keeps the difficulty view and the reload button
 * as final fields, filled by the constructor from views that a subclass resolves.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.MissionDifficultyView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class LayoutDialogNoInternetGameFailedBinding extends ViewDataBinding {
    /**
     * Always 0, equal to the local field count passed to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final MissionDifficultyView difficultyView;
    @NonNull
    public final ButtonView reloadButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LayoutDialogNoInternetGameFailedBinding(DataBindingComponent _bindingComponent, View _root
        , MissionDifficultyView difficultyView
        , ButtonView reloadButton
        ) {
        // The 0 tells the base class that no observable fields need listeners.
        super((Object) _bindingComponent, _root, 0);
        this.difficultyView = difficultyView;
        this.reloadButton = reloadButton;
    }

}
