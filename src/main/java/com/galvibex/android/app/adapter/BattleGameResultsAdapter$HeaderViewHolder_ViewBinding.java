/*
 * Connects each of the thirty view fields of a BattleGameResultsAdapter.HeaderViewHolder to views
 * under a given root, and later clears them. The constructor looks up every id under source,
 * checks that the view has the declared class, and stores it in the matching field. unbind
 * reverses this by nulling the same fields, and it refuses a second call. The fields come in three
 * numbered slots (1, 2, 3) across ten kinds of view: user layout, placeholder layout, avatar,
 * badge, rank, nickname, score, points, hamster layout and hamster text. A binding must be
 * constructed before unbind, and unbind can run only once per instance.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

/**
 * The class name is the holder's binary class name plus _ViewBinding, which is the name
 * ButterKnife.bind resolves by reflection. Renaming the holder or this class on its own breaks
 * that lookup.
 */
public class BattleGameResultsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It is non-null from construction until the first
     * unbind, and setting it to null is what marks this binding as cleared.
     */
    private BattleGameResultsAdapter.HeaderViewHolder holder;

    /**
     * Runs on the UI thread because it reads views from the hierarchy. source is the root that
     * every id is searched under.
     */
    @UiThread
    public BattleGameResultsAdapter$HeaderViewHolder_ViewBinding(BattleGameResultsAdapter.HeaderViewHolder target, View source) {
        holder = target;

        // Each lookup throws IllegalStateException, naming the field from the quoted description,
        // when the id is absent under source or the view found is of another class. A layout
        // lacking any one of these thirty ids therefore cannot be bound at all.
        target.mLayoutUser1 = Utils.findRequiredViewAsType(source, R.id.layout_user_1, "field 'mLayoutUser1'", LinearLayout.class);
        target.mLayoutUser2 = Utils.findRequiredViewAsType(source, R.id.layout_user_2, "field 'mLayoutUser2'", LinearLayout.class);
        target.mLayoutUser3 = Utils.findRequiredViewAsType(source, R.id.layout_user_3, "field 'mLayoutUser3'", LinearLayout.class);
        target.mLayoutPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_1, "field 'mLayoutPlaceholder1'", LinearLayout.class);
        target.mLayoutPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_2, "field 'mLayoutPlaceholder2'", LinearLayout.class);
        target.mLayoutPlaceholder3 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_3, "field 'mLayoutPlaceholder3'", LinearLayout.class);
        // The avatar slots are typed BezelImageView, so the views behind these ids must be that
        // class or a subclass; a plain ImageView fails the type check.
        target.mImageUser1 = Utils.findRequiredViewAsType(source, R.id.image_avatar_1, "field 'mImageUser1'", BezelImageView.class);
        target.mImageUser2 = Utils.findRequiredViewAsType(source, R.id.image_avatar_2, "field 'mImageUser2'", BezelImageView.class);
        target.mImageUser3 = Utils.findRequiredViewAsType(source, R.id.image_avatar_3, "field 'mImageUser3'", BezelImageView.class);
        target.mImageBadge1 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_1, "field 'mImageBadge1'", ImageView.class);
        target.mImageBadge2 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_2, "field 'mImageBadge2'", ImageView.class);
        target.mImageBadge3 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_3, "field 'mImageBadge3'", ImageView.class);
        target.mTextRank1 = Utils.findRequiredViewAsType(source, R.id.text_rank_1, "field 'mTextRank1'", TextView.class);
        target.mTextRank2 = Utils.findRequiredViewAsType(source, R.id.text_rank_2, "field 'mTextRank2'", TextView.class);
        target.mTextRank3 = Utils.findRequiredViewAsType(source, R.id.text_rank_3, "field 'mTextRank3'", TextView.class);
        target.mTextNickname1 = Utils.findRequiredViewAsType(source, R.id.text_nickname_1, "field 'mTextNickname1'", TextView.class);
        target.mTextNickname2 = Utils.findRequiredViewAsType(source, R.id.text_nickname_2, "field 'mTextNickname2'", TextView.class);
        target.mTextNickname3 = Utils.findRequiredViewAsType(source, R.id.text_nickname_3, "field 'mTextNickname3'", TextView.class);
        target.mTextScore1 = Utils.findRequiredViewAsType(source, R.id.text_score_1, "field 'mTextScore1'", TextView.class);
        target.mTextScore2 = Utils.findRequiredViewAsType(source, R.id.text_score_2, "field 'mTextScore2'", TextView.class);
        target.mTextScore3 = Utils.findRequiredViewAsType(source, R.id.text_score_3, "field 'mTextScore3'", TextView.class);
        target.mTextPoints1 = Utils.findRequiredViewAsType(source, R.id.text_points_1, "field 'mTextPoints1'", TextView.class);
        target.mTextPoints2 = Utils.findRequiredViewAsType(source, R.id.text_points_2, "field 'mTextPoints2'", TextView.class);
        target.mTextPoints3 = Utils.findRequiredViewAsType(source, R.id.text_points_3, "field 'mTextPoints3'", TextView.class);
        // Slots are tied together by their number only, so nothing here checks how the layout
        // groups the views ending in 1, 2 or 3.
        target.mLayoutHamsters1 = Utils.findRequiredViewAsType(source, R.id.layout_hamsters_1, "field 'mLayoutHamsters1'", LinearLayout.class);
        target.mLayoutHamsters2 = Utils.findRequiredViewAsType(source, R.id.layout_hamsters_2, "field 'mLayoutHamsters2'", LinearLayout.class);
        target.mLayoutHamsters3 = Utils.findRequiredViewAsType(source, R.id.layout_hamsters_3, "field 'mLayoutHamsters3'", LinearLayout.class);
        target.mTextHamsters1 = Utils.findRequiredViewAsType(source, R.id.text_hamsters_1, "field 'mTextHamsters1'", TextView.class);
        target.mTextHamsters2 = Utils.findRequiredViewAsType(source, R.id.text_hamsters_2, "field 'mTextHamsters2'", TextView.class);
        target.mTextHamsters3 = Utils.findRequiredViewAsType(source, R.id.text_hamsters_3, "field 'mTextHamsters3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local and checked first. A second call finds null and throws,
        // instead of running twice unnoticed.
        BattleGameResultsAdapter.HeaderViewHolder target = holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled. From this point the binding no longer keeps the
        // holder reachable.
        holder = null;

        // Nulling every view reference drops the holder's links to the old view tree, so those
        // views can be collected while the holder object lives on. Holder code must not use these
        // fields after unbind.
        target.mLayoutUser1 = null;
        target.mLayoutUser2 = null;
        target.mLayoutUser3 = null;
        target.mLayoutPlaceholder1 = null;
        target.mLayoutPlaceholder2 = null;
        target.mLayoutPlaceholder3 = null;
        target.mImageUser1 = null;
        target.mImageUser2 = null;
        target.mImageUser3 = null;
        target.mImageBadge1 = null;
        target.mImageBadge2 = null;
        target.mImageBadge3 = null;
        target.mTextRank1 = null;
        target.mTextRank2 = null;
        target.mTextRank3 = null;
        target.mTextNickname1 = null;
        target.mTextNickname2 = null;
        target.mTextNickname3 = null;
        target.mTextScore1 = null;
        target.mTextScore2 = null;
        target.mTextScore3 = null;
        target.mTextPoints1 = null;
        target.mTextPoints2 = null;
        target.mTextPoints3 = null;
        target.mLayoutHamsters1 = null;
        target.mLayoutHamsters2 = null;
        target.mLayoutHamsters3 = null;
        target.mTextHamsters1 = null;
        target.mTextHamsters2 = null;
        target.mTextHamsters3 = null;
    }
}
