/*
 * Renders the inbox row announcing a new game: an avatar, the game image, the game name in two
 * places, a relative time and an unread highlight. The avatar is the logged-in user's photo, not
 * the notification author's, and it is null when no user is available. The play icon, the name and
 * the image all open the game screen with the game id and the inherited screenName. Unlike the
 * other rows, no listener is set on the whole row.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.GroupParent;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityNewGameViewHolder extends BaseActivityViewHolder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_new_game_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // isUserAvailable is checked first so getLoggedInUser is called only when a user exists.
        // Otherwise the avatar URL is null.
        String avatarDeveloper = Profile.isUserAvailable() ? Profile.getLoggedInUser().getPhoto() : null;

        // This avatar uses the game placeholder, not the avatar placeholder the other rows use.
        ImageLoader.loadImage(context, holder.avatarDev, avatarDeveloper, R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(context, holder.imageGame, notification.getData().getGame().getImage(), R.drawable.ic_game_placeholder);
        holder.textGameName.setText(notification.getData().getGame().getName());
        // The same game name fills both the name view and the preview view.
        holder.textGameNamePreview.setText(notification.getData().getGame().getName());
        holder.textTime.setText(DateFormatter.formatTimeAgo(notification.getCreated()));
        // The background is reset on each bind so a recycled row does not keep the unread color.
        holder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
        // Three separate targets get listeners, and all three open the same game screen.
        holder.imagePlay.setOnClickListener(view -> onPlayClick(context, view));
        holder.textGameName.setOnClickListener(view -> onNameClick(context, view));
        holder.imageGame.setOnClickListener(view -> onImageClick(context, view));
    }

    @Override
    public int getViewType() {
        // Identifies the new-game row type among the holders.
        return 34;
    }

    private void onPlayClick(final Context context, View view) {
        // Passes the row's screen name and an empty GroupParent array.
        GameActivity.start(context, notification.getData().getGame().getId(), screenName, new GroupParent[0]);
    }

    /**
     * Identical to the play handler, so tapping the name behaves like tapping play.
     */
    private void onNameClick(final Context context, View view) {
        GameActivity.start(context, notification.getData().getGame().getId(), screenName, new GroupParent[0]);
    }

    private void onImageClick(final Context context, View view) {
        // Identical to the play handler, so tapping the image behaves like tapping play.
        GameActivity.start(context, notification.getData().getGame().getId(), screenName, new GroupParent[0]);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView avatarDev;
        @BindView(R.id.image_game)
        ImageView imageGame;
        @BindView(R.id.image_play)
        ImageView imagePlay;
        @BindView(R.id.text_game_name)
        TextView textGameName;
        @BindView(R.id.text_game_name_preview)
        TextView textGameNamePreview;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.divider)
        View divider;

        /**
         * ButterKnife.bind fills the annotated fields through the binding class; without it every
         * field stays null.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
