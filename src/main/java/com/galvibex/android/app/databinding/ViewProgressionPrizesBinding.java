/*
 * Abstract binding for one prize on the progression path, holding eleven views: seven images,
 * three frame layouts and the tickets text. The public constructor copies its arguments, in order,
 * into fields of the same names, and the static inflate builds an instance from
 * view_progression_prizes. Callers read fields while the subclass fills them by position. A view's
 * field therefore follows from its constructor slot, not from its layout id.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

/**
 * One level's prize on the progression path. The fields carry the names ProgressionPrizesView
 * reads, in the order of the Impl's slots: prizeImage is the layout's gameImage, outerCircle its
 * normalBackground, innerCircle its questBackground, achievedView its questBackground2, numberImage
 * its questNumber, unachievedView its rewardBackground2, checkImage its rewardCheck, ticketsText its
 * rewardText.
 */
public abstract class ViewProgressionPrizesBinding extends ViewDataBinding {
    /**
     * Seven of the eleven fields are ImageViews and three are FrameLayouts, so arguments passed in
     * the wrong order would still type-check.
     */
    @NonNull
    public final ImageView prizeImage;
    @NonNull
    public final ImageView lock;
    @NonNull
    public final ImageView outerCircle;
    @NonNull
    public final ImageView innerCircle;
    @NonNull
    public final FrameLayout achievedView;
    @NonNull
    public final ImageView numberImage;
    @NonNull
    public final ImageView rewardBackground;
    @NonNull
    public final FrameLayout unachievedView;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final FrameLayout rewardLayout;
    @NonNull
    public final TextView ticketsText;

    public ViewProgressionPrizesBinding(DataBindingComponent bindingComponent, View root, ImageView prizeImage,
                                        ImageView lock, ImageView outerCircle, ImageView innerCircle,
                                        FrameLayout achievedView, ImageView numberImage, ImageView rewardBackground,
                                        FrameLayout unachievedView, ImageView checkImage, FrameLayout rewardLayout,
                                        TextView ticketsText) {
        // With zero local fields, the base class tracks no observables for this binding.
        super((Object) bindingComponent, root, 0);
        this.prizeImage = prizeImage;
        this.lock = lock;
        this.outerCircle = outerCircle;
        this.innerCircle = innerCircle;
        this.achievedView = achievedView;
        this.numberImage = numberImage;
        this.rewardBackground = rewardBackground;
        this.unachievedView = unachievedView;
        this.checkImage = checkImage;
        this.rewardLayout = rewardLayout;
        this.ticketsText = ticketsText;
    }

    @NonNull
    public static ViewProgressionPrizesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true, in which case the inflated
        // view is also added to root.
        return ViewDataBinding.<ViewProgressionPrizesBinding>inflateInternal(inflater, R.layout.view_progression_prizes,
                root, attachToRoot, null);
    }
}
