/*
 * Abstract binding holding six ball ImageViews, built from view_lotto_balls by the static inflate
 * or by a subclass constructor. The constructor copies ball1 to ball5 straight across and stores
 * its sixth argument, ball6, as bonusBall. Callers therefore reach the last view only under that
 * name.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_lotto_balls: the five drawn balls and the bonus ball (layout id ball6), under the
 * names LottoBallsView reads.
 */
public abstract class ViewLottoBallsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ball1;
    @NonNull
    public final ImageView ball2;
    @NonNull
    public final ImageView ball3;
    @NonNull
    public final ImageView ball4;
    @NonNull
    public final ImageView ball5;
    @NonNull
    public final ImageView bonusBall;

    protected ViewLottoBallsBinding(DataBindingComponent _bindingComponent, View _root, ImageView ball1,
            ImageView ball2, ImageView ball3, ImageView ball4, ImageView ball5, ImageView ball6) {
        super((Object) _bindingComponent, _root, 0);
        this.ball1 = ball1;
        this.ball2 = ball2;
        this.ball3 = ball3;
        this.ball4 = ball4;
        this.ball5 = ball5;
        this.bonusBall = ball6;
    }

    @NonNull
    public static ViewLottoBallsBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot false the caller adds the returned binding's root
        // view itself.
        return ViewDataBinding.<ViewLottoBallsBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_lotto_balls, root, attachToRoot, null);
    }
}
