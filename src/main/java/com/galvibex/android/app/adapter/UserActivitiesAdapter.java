package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.callback.ScoreActionListener2;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.util.AppUtils;

/**
 * A user's activities (UserActivitiesActivity's list), one row per score: the player, the game, the score, and
 * its likes and comments. The like button reports the score as it stood (the screen likes or unlikes by it), then
 * the row shows the new state; a failed request sets it back through setLiked.
 */
public class UserActivitiesAdapter extends BaseListAdapter<Score> {

    private final ScoreActionListener2<Score> listener;

    public UserActivitiesAdapter(Context context, ScoreActionListener2<Score> listener) {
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
                : LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_user_activity, parent, false);
        final Score score = items.get(position);
        row.<TextView>findViewById(R.id.text_name).setText(score.getUser() != null ? score.getUser().getFirstNameWithLastNameOneChar() : "");
        row.<TextView>findViewById(R.id.text_game_name).setText(score.getGame() != null ? score.getGame().getName() : "");
        row.<TextView>findViewById(R.id.text_score).setText(AppUtils.formatNumber(score.getScore()));
        TextView like = row.findViewById(R.id.btn_like);
        like.setText(AppUtils.formatNumber(score.getLikes()));
        like.setActivated(score.isLiked());
        like.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLikeClick(score, position);
            }
            setLiked(!score.isLiked(), position);
        });
        row.findViewById(R.id.btn_comment).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentClick(score, position);
            }
        });
        row.findViewById(R.id.text_name).setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(score, position);
            }
        });
        return row;
    }
}
