/*
 * A ListView adapter that uses the view-holder pattern. getView inflates a row only when none is
 * handed back, and stores its holder in the view's tag. bind then fills the holder from one Score,
 * for new and reused rows alike. FollowingScoresAdapter builds on this by calling getView and then
 * marking beaten scores.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.util.ImageLoader;

import java.util.List;

/**
 * The horizontal strip of a feed game card: the scores the user's followed players (and the user)
 * reached in the game, one photo, name and score each; the user's own score is marked.
 */
public class FollowingScoresAdapter2 extends BaseListAdapter<Score> {

    public FollowingScoresAdapter2(Context context, List<Score> scores) {
        super(context, scores);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row's tag is cast back to a holder; this holds because every row given out here
        // is tagged when it is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_following_score, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(holder, getItem(position));
        return convertView;
    }

    void bind(ViewHolder holder, Score score) {
        ImageLoader.loadImage(holder.photo, score.getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.nickname.setText(score.getNickName());
        // The score shows as a plain integer, e.g. 1250 becomes "1250".
        holder.score.setText(String.valueOf(score.getScore()));
        // Set to true or false on every bind, so a reused row never keeps the previous score's
        // mark.
        holder.itemView.setActivated(score.isMyScore());
    }

    /**
     * A plain holder for ListView rows; it keeps itemView so bind can set the row's activated
     * state.
     */
    static class ViewHolder {
        final View itemView;
        final ImageView photo;
        final TextView nickname;
        final TextView score;

        ViewHolder(View view) {
            itemView = view;
            photo = view.findViewById(R.id.image_profile);
            nickname = view.findViewById(R.id.text_nickname);
            score = view.findViewById(R.id.text_score);
        }
    }
}
