/*
 * Copies the row's views into a UsersVsUserViewHolder.ViewHolder's fields by looking up each
 * layout id in the inflated row, and clears them again on unbind. The constructor does every
 * lookup at once, so all fourteen views must exist in the layout before the holder is usable.
 * unbind is one-shot: the held target is dropped first, so a second call fails instead of running
 * twice.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class UsersVsUserViewHolder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields the constructor filled; unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private UsersVsUserViewHolder.ViewHolder target;

    @UiThread
    public UsersVsUserViewHolder$ViewHolder_ViewBinding(UsersVsUserViewHolder.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field if the id is absent
        // from the row, and the typed form also casts the view to the given class.
        target.imageProfileYou = Utils.findRequiredViewAsType(source, R.id.image_profile_you, "field 'imageProfileYou'", BezelImageView.class);
        target.imageProfileUser = Utils.findRequiredViewAsType(source, R.id.image_profile_user, "field 'imageProfileUser'", BezelImageView.class);
        // buttonShare is declared as a plain View, so the untyped lookup is enough and no cast
        // happens.
        target.buttonShare = Utils.findRequiredView(source, R.id.btn_share, "field 'buttonShare'");
        target.imageReactionYou = Utils.findRequiredViewAsType(source, R.id.image_reaction_you, "field 'imageReactionYou'", ImageView.class);
        target.badgeLevelYou = Utils.findRequiredViewAsType(source, R.id.image_badge_level_you, "field 'badgeLevelYou'", ImageView.class);
        target.imageReactionUser = Utils.findRequiredViewAsType(source, R.id.image_reaction_user, "field 'imageReactionUser'", ImageView.class);
        target.badgeLevelUser = Utils.findRequiredViewAsType(source, R.id.image_badge_level_user, "field 'badgeLevelUser'", ImageView.class);
        target.textUserNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname_user, "field 'textUserNickname'", TextView.class);
        target.textTotalScoreYou = Utils.findRequiredViewAsType(source, R.id.text_total_score_you, "field 'textTotalScoreYou'", TextView.class);
        target.textTotalScoreUser = Utils.findRequiredViewAsType(source, R.id.text_total_score_user, "field 'textTotalScoreUser'", TextView.class);
        target.textTotalExperienceYou = Utils.findRequiredViewAsType(source, R.id.text_total_experience_you, "field 'textTotalExperienceYou'", TextView.class);
        target.textTotalExperienceUser = Utils.findRequiredViewAsType(source, R.id.text_total_experience_user, "field 'textTotalExperienceUser'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.layoutShowAll = Utils.findRequiredViewAsType(source, R.id.layout_show_all, "field 'layoutShowAll'", FrameLayout.class);
    }

    @Override
    @CallSuper 
    public void unbind() {
        UsersVsUserViewHolder.ViewHolder target = this.target;
        // A second unbind throws here rather than silently nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping the row's views reachable after
        // unbinding.
        target.imageProfileYou = null;
        target.imageProfileUser = null;
        target.buttonShare = null;
        target.imageReactionYou = null;
        target.badgeLevelYou = null;
        target.imageReactionUser = null;
        target.badgeLevelUser = null;
        target.textUserNickname = null;
        target.textTotalScoreYou = null;
        target.textTotalScoreUser = null;
        target.textTotalExperienceYou = null;
        target.textTotalExperienceUser = null;
        target.list = null;
        target.layoutShowAll = null;
    }
}
