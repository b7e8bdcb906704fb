/*
 * Declares typed handles to the lucky game screen's views: a swipe-refresh layout around a list, a
 * loading view, information and background images, a balance bar and two frames. It also declares
 * a bindable fragment slot. inflate gives the layout resource to the data binding library. The
 * library creates the concrete subclass, which fills these fields and binds the fragment's context
 * to the overlay frame.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.ui.fragment.LuckyGameFragment;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class FragmentLuckyGameBinding extends ViewDataBinding {

    @NonNull
    public final ImageView informationButton;
    @NonNull
    public final ImageView backgroundView;
    @NonNull
    public final MySwipeRefreshLayout layoutSwipe;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final com.galvibex.android.app.view.LoadingView loadingView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceView;
    @NonNull
    public final FrameLayout overlayFrame;
    /**
     * Set it through setFragment so the change is flagged for the next bind pass.
     */
    @Bindable
    public LuckyGameFragment mFragment;

    /**
     * Constructor order differs from field order: informationButton comes first and overlayFrame
     * last.
     */
    public FragmentLuckyGameBinding(DataBindingComponent _bindingComponent, View _root, ImageView informationButton, ImageView backgroundView, MySwipeRefreshLayout layoutSwipe, RecyclerView list, LoadingView loadingView, FrameLayout contentFrame, UserBalanceActionBar userBalanceView, FrameLayout overlayFrame) {
        super((Object) _bindingComponent, _root, 0);
        this.informationButton = informationButton;
        this.backgroundView = backgroundView;
        this.layoutSwipe = layoutSwipe;
        this.list = list;
        this.loadingView = loadingView;
        this.contentFrame = contentFrame;
        this.userBalanceView = userBalanceView;
        this.overlayFrame = overlayFrame;
    }
    /**
     * Null is accepted; the next bind then passes a null context on.
     */
    public abstract void setFragment(@Nullable LuckyGameFragment fragment);

    @NonNull
    public static FragmentLuckyGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The caller chooses the parent and whether to attach, and no binding component is passed.
        return ViewDataBinding.<FragmentLuckyGameBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.fragment_lucky_game, root, attachToRoot, null);
    }
}
