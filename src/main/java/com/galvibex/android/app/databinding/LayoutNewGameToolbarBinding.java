/*
 * Holds the game toolbar's content layout, gameplay view, loading frame and default view as final
 * fields, each set once by the constructor. A static inflate method turns the toolbar layout into
 * a binding through the data binding library.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.game.game_toolbar.DefaultGameToolbarView;
import com.galvibex.android.app.view.game.game_toolbar.GameplayGameToolbarView;

public abstract class LayoutNewGameToolbarBinding extends ViewDataBinding {
    public final static int bindingFlags;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final GameplayGameToolbarView gameplayView;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final DefaultGameToolbarView defaultView;

    static {
        bindingFlags = 0;
    }

    public LayoutNewGameToolbarBinding(DataBindingComponent bindingComponent,
                                       View root,
                                       RelativeLayout content,
                                       GameplayGameToolbarView gameplayView,
                                       FrameLayout loadingView,
                                       DefaultGameToolbarView defaultView
    ) {
        // Passes 0 as the local field count, so the binding observes no observable fields and
        // onFieldChange has nothing to track.
        super((Object) bindingComponent, root, 0);
        this.contentLayout = content;
         this.gameplayView = gameplayView;
         this.loadingView = loadingView;
         this.defaultView = defaultView;
    }

    @NonNull
    public static LayoutNewGameToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.layout_new_game_toolbar with no custom binding component; attachToRoot
        // decides whether the inflated view is added to root, as with LayoutInflater.inflate.
        return ViewDataBinding.<LayoutNewGameToolbarBinding>inflateInternal(inflater, R.layout.layout_new_game_toolbar, root, attachToRoot, null);
    }
}
