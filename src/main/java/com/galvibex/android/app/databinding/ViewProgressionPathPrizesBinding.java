/*
 * Declares typed handles for a progression path prizes layout: a game name label, four per-level
 * prize views and three connector images. Subclasses receive views that are already located
 * through the constructor. The static inflate method builds an instance from the layout resource
 * through the data binding runtime.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.play.ProgressionPrizesView;

public abstract class ViewProgressionPathPrizesBinding extends ViewDataBinding {
    @NonNull
    public final TextView gameName;
    @NonNull
    public final ProgressionPrizesView level1Prizes;
    @NonNull
    public final ProgressionPrizesView level2Prizes;
    @NonNull
    public final ProgressionPrizesView level3Prizes;
    @NonNull
    public final ProgressionPrizesView level4Prizes;
    @NonNull
    public final ImageView path1_2Image;
    @NonNull
    public final ImageView path2_3Image;
    @NonNull
    public final ImageView path3_4Image;

    /**
     * Each view argument is stored unchanged in a final field. The zero passed up tells
     * ViewDataBinding that this layout keeps no slots for observed fields.
     */
    public ViewProgressionPathPrizesBinding(DataBindingComponent dataBindingComponent, View view,
                                            TextView gameName, ProgressionPrizesView level1Prizes,
                                            ProgressionPrizesView level2Prizes, ProgressionPrizesView level3Prizes,
                                            ProgressionPrizesView level4Prizes,
                                            ImageView path1_2Image, ImageView path2_3Image,
                                            ImageView path3_4Image) {
        super((Object) dataBindingComponent, view, 0);
        this.gameName = gameName;
        this.level1Prizes = level1Prizes;
        this.level2Prizes = level2Prizes;
        this.level3Prizes = level3Prizes;
        this.level4Prizes = level4Prizes;
        this.path1_2Image = path1_2Image;
        this.path2_3Image = path2_3Image;
        this.path3_4Image = path3_4Image;
    }

    @NonNull
    public static ViewProgressionPathPrizesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // The inflated layout is added to root only when attachToRoot is true. Otherwise root,
        // which may be null, only supplies layout parameters.
        return ViewDataBinding.<ViewProgressionPathPrizesBinding>inflateInternal(inflater, R.layout.view_progression_path_prizes,
                root, attachToRoot, null);
    }
}
