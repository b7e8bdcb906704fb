package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;

/**
 * The followed players' scores of an "easy to beat" card: each score the user's own score beats
 * is marked as beaten; a tap on another player's row opens that player's profile.
 */
public class FollowingScoresAdapter extends FollowingScoresAdapter2 {

    private final int myScore;

    public FollowingScoresAdapter(Context context, List<Score> scores, int myScore) {
        super(context, scores);
        this.myScore = myScore;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Score score = getItem(position);
        view.setSelected(!score.isMyScore() && score.getScore() < myScore);
        return view;
    }

    public void onRowClick(int position) {
        Score score = getItem(position);
        Context context = contextRef.get();
        if (context != null && !score.isMyScore() && score.getUser() != null) {
            AppUtils.openProfile(context, false, score.getUser().getId());
        }
    }
}
