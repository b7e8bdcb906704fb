/*
 * Holds the difficulty image and name views of the match-3 mission difficulty layout and offers a
 * static inflate. The subclass passes in both views. There are no observed fields, so the base
 * class is given a local field count of 0.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMissionDifficultyMatch3Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView difficultyImage;
    @NonNull
    public final TextView difficultyName;
    public ViewMissionDifficultyMatch3Binding(DataBindingComponent _bindingComponent, View _root
        , ImageView difficultyImage
        , TextView difficultyName
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.difficultyImage = difficultyImage;
        this.difficultyName = difficultyName;
    }

    @NonNull
    public static ViewMissionDifficultyMatch3Binding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to inflateInternal with the view_mission_difficulty_match3 layout id and no
        // binding component.
        return ViewDataBinding.<ViewMissionDifficultyMatch3Binding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_mission_difficulty_match3, root, attachToRoot, null);
    }
}
