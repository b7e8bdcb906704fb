/*
 * Abstract binding for the promo event card that exposes eighteen views as final fields, ten of
 * them ImageViews. Besides the usual three-argument inflate, it offers a one-argument inflate that
 * builds the card with no parent, so the caller must attach its root itself. The constructor
 * copies each argument into the same-named field in order. The subclass's argument order alone
 * therefore decides which layout view lands in which field.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.PromoBadgeView;
import com.galvibex.android.app.view.TextViewWithImage;

/**
 * Base binding of the promo event card (view_promo_event), in the order ViewPromoEventBindingImpl
 * hands the views on. The fields carry the names PromoEvent reads: layoutBackground is the
 * backgroundView view, clickArea the cardView, buttonLayout the button, imageGlow the glow,
 * imageCustom/imageCustomOverlay the customImageView/customImageViewForeground, imageWheelOfFortune
 * wofImageView, imageDailyLeaderboard leaderboardImageView, imageWeeklyContestDraw weeklyDrawImageView,
 * imagePrizesThisWeek prizesWeekImageView, promoBadge promoBadgeView, textTitle title,
 * textDescription text, textTimer timeToEnd.
 */
public abstract class ViewPromoEventBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View layoutBackground;
    @NonNull
    public final CardView buttonLayout;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final CardView clickArea;
    @NonNull
    public final ImageView imageCustom;
    @NonNull
    public final ImageView imageCustomOverlay;
    @NonNull
    public final ImageView imageGlow;
    @NonNull
    public final ImageView imageDailyLeaderboard;
    @NonNull
    public final ImageView imageLotto;
    @NonNull
    public final ImageView imageLuckyGames;
    @NonNull
    public final ImageView imagePrizesThisWeek;
    /**
     * promoBadge and textTitle use the app's own PromoBadgeView and TextViewWithImage classes; the
     * other fields are platform or AndroidX views.
     */
    @NonNull
    public final PromoBadgeView promoBadge;
    @NonNull
    public final ImageView imageReferral;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textTimer;
    @NonNull
    public final TextViewWithImage textTitle;
    @NonNull
    public final ImageView imageWeeklyContestDraw;
    @NonNull
    public final ImageView imageWheelOfFortune;

    /**
     * Ten ImageView parameters and two CardView parameters sit among the arguments. An
     * out-of-order argument from the subclass would compile and put a view in the wrong field.
     */
    protected ViewPromoEventBinding(DataBindingComponent _bindingComponent, View _root,
            View layoutBackground, CardView buttonLayout, TextView buttonText, CardView clickArea,
            ImageView imageCustom, ImageView imageCustomOverlay, ImageView imageGlow,
            ImageView imageDailyLeaderboard, ImageView imageLotto, ImageView imageLuckyGames,
            ImageView imagePrizesThisWeek, PromoBadgeView promoBadge, ImageView imageReferral,
            TextView textDescription, TextView textTimer, TextViewWithImage textTitle,
            ImageView imageWeeklyContestDraw, ImageView imageWheelOfFortune) {
        super((Object) _bindingComponent, _root, 0);
        this.layoutBackground = layoutBackground;
        this.buttonLayout = buttonLayout;
        this.buttonText = buttonText;
        this.clickArea = clickArea;
        this.imageCustom = imageCustom;
        this.imageCustomOverlay = imageCustomOverlay;
        this.imageGlow = imageGlow;
        this.imageDailyLeaderboard = imageDailyLeaderboard;
        this.imageLotto = imageLotto;
        this.imageLuckyGames = imageLuckyGames;
        this.imagePrizesThisWeek = imagePrizesThisWeek;
        this.promoBadge = promoBadge;
        this.imageReferral = imageReferral;
        this.textDescription = textDescription;
        this.textTimer = textTimer;
        this.textTitle = textTitle;
        this.imageWeeklyContestDraw = imageWeeklyContestDraw;
        this.imageWheelOfFortune = imageWheelOfFortune;
    }

    @NonNull
    public static ViewPromoEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument inflate with a null root and attachToRoot false.
        // Without a parent, the layout params the XML root declares are not applied until the view
        // is added to a container.
        return ViewDataBinding.<ViewPromoEventBinding>inflateInternal(inflater, R.layout.view_promo_event, null, false, null);
    }

    @NonNull
    public static ViewPromoEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing a root makes the card's XML layout params take effect; attachToRoot true also
        // adds the card to that root.
        return ViewDataBinding.<ViewPromoEventBinding>inflateInternal(inflater, R.layout.view_promo_event, root, attachToRoot, null);
    }
}
