/*
 * Abstract binding that exposes sixteen views of the reward box as final fields, including a
 * RecyclerView, a LottieAnimationView and a HeadlineBorderTextView. The constructor parameters run
 * in alphabetical order of their names and map one to one onto same-named fields, so a subclass
 * must pass the views in that order. The static inflate creates an instance from a LayoutInflater.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.HeadlineBorderTextView;

/**
 * Binding for the reward box (view_reward_box): the unlocked games, events and tournaments cards,
 * the tickets row with its stamp and doubling label, the cash row and the multiplier row.
 */
public abstract class ViewRewardBoxBinding extends ViewDataBinding {

    @NonNull
    public final TextView cash;
    @NonNull
    public final ImageView cashImage;
    @NonNull
    public final LinearLayout cashLayout;
    /**
     * The binding sets no adapter on this list, so the caller must attach one before any items
     * show.
     */
    @NonNull
    public final RecyclerView extraGamesList;
    @NonNull
    public final LinearLayout multiplierLayout;
    @NonNull
    public final TextView multiplierText;
    /**
     * A LottieAnimationView from the Lottie library, so callers can play an animation here as well
     * as show an image.
     */
    @NonNull
    public final LottieAnimationView rewardTicketsImage;
    @NonNull
    public final HeadlineBorderTextView ticketsDouble;
    @NonNull
    public final LinearLayout ticketsLayout;
    @NonNull
    public final TextView ticketsStamp;
    @NonNull
    public final TextView ticketsText;
    @NonNull
    public final TextView ticketsTitle;
    /**
     * Of the three unlocked groups, only the games group has a separate title field,
     * unlockedGamesTitle.
     */
    @NonNull
    public final CardView unlockedEventsLayout;
    @NonNull
    public final CardView unlockedGamesLayout;
    @NonNull
    public final TextView unlockedGamesTitle;
    @NonNull
    public final CardView unlockedTournamentsLayout;

    /**
     * There are sixteen positional arguments, six of them TextViews and three LinearLayouts.
     * Argument order is the only thing that keeps a view out of the wrong field.
     */
    protected ViewRewardBoxBinding(DataBindingComponent _bindingComponent, View _root, TextView cash,
            ImageView cashImage, LinearLayout cashLayout, RecyclerView extraGamesList,
            LinearLayout multiplierLayout, TextView multiplierText, LottieAnimationView rewardTicketsImage,
            HeadlineBorderTextView ticketsDouble, LinearLayout ticketsLayout, TextView ticketsStamp,
            TextView ticketsText, TextView ticketsTitle, CardView unlockedEventsLayout,
            CardView unlockedGamesLayout, TextView unlockedGamesTitle, CardView unlockedTournamentsLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.cash = cash;
        this.cashImage = cashImage;
        this.cashLayout = cashLayout;
        this.extraGamesList = extraGamesList;
        this.multiplierLayout = multiplierLayout;
        this.multiplierText = multiplierText;
        this.rewardTicketsImage = rewardTicketsImage;
        this.ticketsDouble = ticketsDouble;
        this.ticketsLayout = ticketsLayout;
        this.ticketsStamp = ticketsStamp;
        this.ticketsText = ticketsText;
        this.ticketsTitle = ticketsTitle;
        this.unlockedEventsLayout = unlockedEventsLayout;
        this.unlockedGamesLayout = unlockedGamesLayout;
        this.unlockedGamesTitle = unlockedGamesTitle;
        this.unlockedTournamentsLayout = unlockedTournamentsLayout;
    }

    @NonNull
    public static ViewRewardBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. Pass attachToRoot true only when root is the parent that should hold
        // the box.
        return ViewDataBinding.<ViewRewardBoxBinding>inflateInternal(inflater, R.layout.view_reward_box, root, attachToRoot, null);
    }
}
