/*
 * Holds typed references to the level-progress layout's two level texts, actualLevel and
 * nextLevel, and its ProgressBar; each is final and set once, and zero observed fields are passed
 * to the base class.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLevelProgressBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final TextView actualLevel;
    @NonNull
    public final TextView nextLevel;
    @NonNull
    public final ProgressBar progress;

    public ViewLevelProgressBinding(DataBindingComponent component, View view
        , TextView actualLevel, TextView nextLevel, ProgressBar progress
    ) {
        super((Object) component, view, 0);
        this.actualLevel = actualLevel;
        this.nextLevel = nextLevel;
        this.progress = progress;
    }
}
