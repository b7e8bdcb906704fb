/*
 * Shows the scores in the game-over dialog, one row per score. Each row shows either the user's
 * photo, first name and score, or a placeholder text. The adapter keeps the list it is given as
 * its items and builds every row from one layout. On bind, it chooses between the two sub-layouts
 * by the profile's placeholder flag.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class GameOverDialogBeatenUsersAdapter extends RecyclerAdapter<Score> {

    public GameOverDialogBeatenUsersAdapter(Context context, List<Score> scores) {
        super(context);
        // The caller's list reference is kept as is, not copied, and every bind reads from it.
        this.items = scores;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_over_dialog_beaten_users, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        Score item = items.get(position);
        final Profile user = item.getUser();

        // All text fields are filled whatever the flag says. Only the visibility of the two groups
        // depends on it.
        boolean isPlaceholder = user.isPlaceholder();

        // The avatar placeholder drawable is passed along with the photo to the loader.
        ImageLoader.loadImageWithPlaceholder(contextRef.get(), h.imageUser, user.getPhoto(), R.drawable.ic_avatar_placeholder);
        h.textNickname.setText(user.getFirstName());
        h.textScore.setText(String.valueOf(item.getScore()));
        h.textPlaceholder.setText(user.getPlaceholderText());
        // Both groups get their visibility set on every bind, so a recycled row never keeps the
        // previous item's layout.
        h.layoutUser.setVisibility(isPlaceholder ? View.GONE : View.VISIBLE);
        h.layoutPlaceholder.setVisibility(isPlaceholder ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView imageUser;
        @BindView(R.id.text_nickname)
        TextView textNickname;
        @BindView(R.id.text_score)
        TextView textScore;
        @BindView(R.id.text_placeholder)
        TextView textPlaceholder;
        @BindView(R.id.layout_placeholder)
        View layoutPlaceholder;
        @BindView(R.id.layout_user)
        View layoutUser;

        /**
         * ButterKnife.bind fills the annotated fields from itemView. They are usable only after
         * this call.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
