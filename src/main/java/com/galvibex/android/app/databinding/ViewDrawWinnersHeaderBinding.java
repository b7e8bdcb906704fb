/*
 * Abstract binding that gathers the views for three entries, indexed 1 to 3; each entry has an
 * avatar, a badge image, a name, a rank, a reward amount and a reward icon. The constructor takes
 * them grouped by kind: avatars each followed by its border, then names, ranks, and rewards each
 * followed by its icon. The constructor stores them under the field names, and the static inflate
 * builds an instance from view_draw_winners_header.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_draw_winners_header: the first three winners of a draw. Fields carry the names
 * DrawWinnersHeaderView reads; the layout ids are badgeN = avatarNBorder (the ring marking the
 * logged-in user) and rewardIconN = rewardNIcon.
 */
public abstract class ViewDrawWinnersHeaderBinding extends ViewDataBinding {
    /**
     * Fields come in triples by index. Code that fills one entry must use the same index across
     * avatar, badge, name, rank, reward and rewardIcon.
     */
    @NonNull
    public final com.galvibex.android.app.view.BezelImageView avatar1;
    @NonNull
    public final ImageView badge1;
    @NonNull
    public final com.galvibex.android.app.view.BezelImageView avatar2;
    @NonNull
    public final ImageView badge2;
    @NonNull
    public final com.galvibex.android.app.view.BezelImageView avatar3;
    @NonNull
    public final ImageView badge3;
    @NonNull
    public final TextView name1;
    @NonNull
    public final TextView name2;
    @NonNull
    public final TextView name3;
    @NonNull
    public final TextView rank1;
    @NonNull
    public final TextView rank2;
    @NonNull
    public final TextView rank3;
    @NonNull
    public final TextView reward1;
    @NonNull
    public final ImageView rewardIcon1;
    @NonNull
    public final TextView reward2;
    @NonNull
    public final ImageView rewardIcon2;
    @NonNull
    public final TextView reward3;
    @NonNull
    public final ImageView rewardIcon3;

    /**
     * Neighbouring parameters share types: nine TextViews, three BezelImageViews and six
     * ImageViews. A subclass passing them out of order would still compile and bind the wrong
     * view.
     */
    protected ViewDrawWinnersHeaderBinding(DataBindingComponent _bindingComponent, View _root, com.galvibex.android.app.view.BezelImageView avatar1, ImageView avatar1Border, com.galvibex.android.app.view.BezelImageView avatar2, ImageView avatar2Border, com.galvibex.android.app.view.BezelImageView avatar3, ImageView avatar3Border, TextView name1, TextView name2, TextView name3, TextView rank1, TextView rank2, TextView rank3, TextView reward1, ImageView reward1Icon, TextView reward2, ImageView reward2Icon, TextView reward3, ImageView reward3Icon) {
        super((Object) _bindingComponent, _root, 0);
        this.avatar1 = avatar1;
        this.badge1 = avatar1Border;
        this.avatar2 = avatar2;
        this.badge2 = avatar2Border;
        this.avatar3 = avatar3;
        this.badge3 = avatar3Border;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.rank1 = rank1;
        this.rank2 = rank2;
        this.rank3 = rank3;
        this.reward1 = reward1;
        this.rewardIcon1 = reward1Icon;
        this.reward2 = reward2;
        this.rewardIcon2 = reward2Icon;
        this.reward3 = reward3;
        this.rewardIcon3 = reward3Icon;
    }

    @NonNull
    public static ViewDrawWinnersHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot false the inflated view is only measured against
        // root's layout params, and the caller must add it to a parent.
        return ViewDataBinding.<ViewDrawWinnersHeaderBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_draw_winners_header, root, attachToRoot, null);
    }
}
