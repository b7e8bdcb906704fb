/*
 * Abstract binding exposing six text views and a progress bar from view_multiply, created by the
 * static inflate. The constructor's parameters follow the layout ids in alphabetical order, and
 * four of them are stored under different field names. Callers must therefore use the field names,
 * not the ids.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_multiply (the level's ticket multiplier and the progress to the next level).
 * Fields carry the names MultiplyView reads; the layout ids are currentLevel = actualLevel,
 * levelText = level, maxLevelView = maxLevelLabel, expText = xp.
 */
public abstract class ViewMultiplyBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentLevel;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView maxLevelView;
    @NonNull
    public final TextView multiplyText;
    @NonNull
    public final TextView nextLevel;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView expText;

    /**
     * Six TextView parameters are interleaved with a single ProgressBar, so only their order, not
     * the compiler, keeps each text view in its own field.
     */
    protected ViewMultiplyBinding(DataBindingComponent _bindingComponent, View _root, TextView actualLevel,
            TextView level, TextView maxLevelLabel, TextView multiplyText, TextView nextLevel,
            ProgressBar progressBar, TextView xp) {
        super((Object) _bindingComponent, _root, 0);
        this.currentLevel = actualLevel;
        this.levelText = level;
        this.maxLevelView = maxLevelLabel;
        this.multiplyText = multiplyText;
        this.nextLevel = nextLevel;
        this.progressBar = progressBar;
        this.expText = xp;
    }

    @NonNull
    public static ViewMultiplyBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Each call inflates a new view tree and returns a new binding; nothing is shared between
        // calls.
        return ViewDataBinding.<ViewMultiplyBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_multiply, root, attachToRoot, null);
    }
}
