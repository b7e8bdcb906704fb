/*
 * Declares the views the prizes-detail layout exposes, plus a bindable PlayPrizesDetailFragment
 * field. The views are four ComposeViews, a frame, a linear container, a scroll view and a
 * ProgressionPathPrizesView. A subclass supplies each view through the constructor and implements
 * setPlayPrizesDetailFragment to store the fragment and trigger a rebind. The base constructor
 * receives 0 local fields, so nothing here is observed for changes.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPlayPrizesDetailBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Field names are not tied to layout ids here. Which view fills each field depends only on the
     * argument order the subclass uses.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeTop;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeMiddle;
    @NonNull
    public final com.galvibex.android.app.view.play.ProgressionPathPrizesView progressionPathView;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeLeft;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeRight;
    @Bindable
    public com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment mPlayPrizesDetailFragment;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FragmentPlayPrizesDetailBinding(DataBindingComponent _bindingComponent, View _root,@NonNull androidx.compose.ui.platform.ComposeView composeTop,@NonNull android.widget.FrameLayout frameContainer,@NonNull android.widget.LinearLayout linearContainer,@NonNull androidx.core.widget.NestedScrollView nestedScrollView,@NonNull androidx.compose.ui.platform.ComposeView composeMiddle,@NonNull com.galvibex.android.app.view.play.ProgressionPathPrizesView progressionPathView,@NonNull androidx.compose.ui.platform.ComposeView composeLeft,@NonNull androidx.compose.ui.platform.ComposeView composeRight) {
        // Zero matches LOCAL_FIELD_COUNT because no observable fields are tracked.
        super((Object) _bindingComponent, _root, 0);
        this.composeTop = composeTop;
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.nestedScrollView = nestedScrollView;
        this.composeMiddle = composeMiddle;
        this.progressionPathView = progressionPathView;
        this.composeLeft = composeLeft;
        this.composeRight = composeRight;
    }
    /**
     * Accepts null as well as a fragment.
     */
    public abstract void setPlayPrizesDetailFragment(@Nullable com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment PlayPrizesDetailFragment);
}
