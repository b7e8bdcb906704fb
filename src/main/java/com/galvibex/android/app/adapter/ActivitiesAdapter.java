package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.callback.FeedItemListener;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.util.AppUtils;

/**
 * A game's activities (GameActivitiesActivity's list), one row per score: the player, the player the score
 * beat, the score, and its likes and comments. The like button reports the score as it stood (the screen
 * likes or unlikes by it), then the row shows the new state; a failed request sets it back through setLiked.
 */
public class ActivitiesAdapter extends BaseListAdapter<Score> {

    private final FeedItemListener<Object> listener;

    public ActivitiesAdapter(Context context, FeedItemListener<Object> listener) {
        super(context);
        this.listener = listener;
    }

    /** The score at the position is (or is no longer) liked by the user; its like count follows. */
    public void setLiked(boolean liked, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        Score score = items.get(position);
        if (score.isLiked() != liked) {
            score.setLiked(liked);
            score.setLikes(score.getLikes() + (liked ? 1 : -1));
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_game_activity, parent, false);
        final Score score = items.get(position);
        row.<TextView>findViewById(R.id.text_name).setText(score.getUser() != null ? score.getUser().getFirstNameWithLastNameOneChar() : "");
        TextView opponent = row.findViewById(R.id.text_opponent);
        opponent.setText(score.getOpponent() != null ? score.getOpponent().getFirstNameWithLastNameOneChar() : "");
        opponent.setVisibility(score.getOpponent() != null ? View.VISIBLE : View.GONE);
        row.<TextView>findViewById(R.id.text_score).setText(AppUtils.formatNumber(score.getScore()));
        TextView like = row.findViewById(R.id.btn_like);
        like.setText(AppUtils.formatNumber(score.getLikes()));
        like.setActivated(score.isLiked());
        like.setOnClickListener(v -> {
            listener.onLikeClicked(score, position);
            setLiked(!score.isLiked(), position);
        });
        row.findViewById(R.id.btn_comment).setOnClickListener(v -> listener.onCommentClicked(score, position));
        row.findViewById(R.id.text_name).setOnClickListener(v -> listener.onUserClicked(score, position));
        opponent.setOnClickListener(v -> listener.onOpponentClicked(score, position));
        return row;
    }
}
