/*
 * Shows BattleRanking entries as rows in a RecyclerView, using one row layout for every item. The
 * constructor stores the logged-in user's id, two background colors and a click listener.
 * onCreateViewHolder inflates a row, and its ViewHolder binds the row's views through ButterKnife.
 * onBindViewHolder fills in avatar, name, points, rank and score from the item at that position,
 * and picks the row background by comparing the player's id with the stored user id. A tap on a
 * row reaches the listener with the item and its position. HeaderViewHolder declares fields for a
 * three-slot header, which its binding class fills from a header layout.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class BattleGameResultsAdapter extends RecyclerAdapter<BattleRanking> {

    /**
     * Compared with each row's player id to decide the highlight. An id that no player has means
     * no row is highlighted.
     */
    private int currentUserId;
    /**
     * Both colors are resolved once in the constructor, so binds do not look them up each time.
     * defaultColor comes from the transparent resource and is used for every other row.
     */
    private int highlightColor;
    private int defaultColor;
    private ItemClickListener listener;


    public BattleGameResultsAdapter(Context context, int loggedInUserId, ItemClickListener listener){
        super(context);
        this.currentUserId = loggedInUserId;
        this.highlightColor = AppUtils.getColor(R.color.background);
        this.defaultColor = AppUtils.getColor(R.color.transparent);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same view type, so each holder is a row ViewHolder. Inflating with
        // attachToRoot false lets RecyclerView attach the view itself while the row still gets
        // parent's layout params.
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_game_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder instances.
        final ViewHolder vHolder = (ViewHolder)holder;
        final BattleRanking item = items.get(position);
        // The background is set in both cases further down because holders are recycled. A row
        // that once showed the logged-in user would otherwise keep the highlight when rebound to
        // another player.
        boolean isLoggedInUser = false;
        if(item.getPlayer().getId() == currentUserId){
            isLoggedInUser = true;
        }

        ImageLoader.loadProfileImage(contextRef.get(), vHolder.imageProfile, item.getPlayer().getPhoto(), R.drawable.ic_avatar_placeholder);
        vHolder.textName.setText(item.getPlayer().getFullName());
        // String.valueOf matters if the value is an int, because TextView.setText(int) treats its
        // argument as a string resource id.
        vHolder.textPoints.setText(String.valueOf(item.getPoints()));

        // The rank is shown with a trailing dot through string concatenation; for example, rank 3
        // becomes "3.".
        vHolder.textPlace.setText(item.getRank()+".");
        vHolder.textScore.setText(String.valueOf(item.getScore()));
        // The logged-in user's row is highlighted
        vHolder.layoutRoot.setBackgroundColor(isLoggedInUser?highlightColor:defaultColor);

        // Each bind replaces the row's previous listener, so a recycled row does not call back
        // with an earlier item. item and position are captured as they were at bind time.
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item, position);
            }
        });

    }

    /**
     * Row holder. ButterKnife.bind fills the annotated fields through
     * BattleGameResultsAdapter$ViewHolder_ViewBinding, so the field names and ids here must match
     * that class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * The fields stay package-private because the binding class assigns them directly from the
         * same package; making them private would stop that.
         */
        @BindView(R.id.layout_root) LinearLayout layoutRoot;

        @BindView(R.id.image_profile) BezelImageView imageProfile;
        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.text_place) TextView textPlace;
        @BindView(R.id.text_score) TextView textScore;
        @BindView(R.id.text_points) TextView textPoints;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder with three numbered slots for each kind of view.
     * BattleGameResultsAdapter$HeaderViewHolder_ViewBinding assigns these fields and must list the
     * same ids.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.layout_user_1) LinearLayout mLayoutUser1;
        @BindView(R.id.layout_user_2) LinearLayout mLayoutUser2;
        @BindView(R.id.layout_user_3) LinearLayout mLayoutUser3;

        @BindView(R.id.layout_placeholder_1) LinearLayout mLayoutPlaceholder1;
        @BindView(R.id.layout_placeholder_2) LinearLayout mLayoutPlaceholder2;
        @BindView(R.id.layout_placeholder_3) LinearLayout mLayoutPlaceholder3;

        @BindView(R.id.image_avatar_1) BezelImageView mImageUser1;
        @BindView(R.id.image_avatar_2) BezelImageView mImageUser2;
        @BindView(R.id.image_avatar_3) BezelImageView mImageUser3;

        @BindView(R.id.image_badge_level_1) ImageView mImageBadge1;
        @BindView(R.id.image_badge_level_2) ImageView mImageBadge2;
        @BindView(R.id.image_badge_level_3) ImageView mImageBadge3;

        @BindView(R.id.text_rank_1) TextView mTextRank1;
        @BindView(R.id.text_rank_2) TextView mTextRank2;
        @BindView(R.id.text_rank_3) TextView mTextRank3;

        @BindView(R.id.text_nickname_1) TextView mTextNickname1;
        @BindView(R.id.text_nickname_2) TextView mTextNickname2;
        @BindView(R.id.text_nickname_3) TextView mTextNickname3;

        @BindView(R.id.text_score_1) TextView mTextScore1;
        @BindView(R.id.text_score_2) TextView mTextScore2;
        @BindView(R.id.text_score_3) TextView mTextScore3;

        @BindView(R.id.text_points_1) TextView mTextPoints1;
        @BindView(R.id.text_points_2) TextView mTextPoints2;
        @BindView(R.id.text_points_3) TextView mTextPoints3;

        @BindView(R.id.layout_hamsters_1) LinearLayout mLayoutHamsters1;
        @BindView(R.id.layout_hamsters_2) LinearLayout mLayoutHamsters2;
        @BindView(R.id.layout_hamsters_3) LinearLayout mLayoutHamsters3;

        @BindView(R.id.text_hamsters_1) TextView mTextHamsters1;
        @BindView(R.id.text_hamsters_2) TextView mTextHamsters2;
        @BindView(R.id.text_hamsters_3) TextView mTextHamsters3;

        protected HeaderViewHolder(){
            super(null);
        }
    }
}
