/*
 * Renders an inbox row for a score notification: the game image and name, the author's avatar and
 * nickname, the score, an optional quoted comment, the time and an unread marker. getView inflates
 * or reuses the row through a ViewHolder kept in the view tag. It then wires two pairs of tap
 * targets: the play frame and the game name open the game, while the profile frame and the
 * nickname open the author's profile. The game name, nickname and score all come from the alert's
 * localization arguments, read by index. The Context is held weakly, and each tap checks that it
 * is still there.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxScoreItem implements SectionItem {

    /**
     * Weak so the row does not keep the Context alive; get() may return null later, which the
     * click handlers check.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;

    public InboxScoreItem(Context context, Notification data, int position) {
        this.mContextRef = new WeakReference<Context>(context);
        this.mData = data;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        // The ordinal is the view-type id the adapter uses to match recycled rows.
        return SectionTypes.ViewType.INBOX_SCORE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_score_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Assumes the recycled view was inflated here and tagged with this class's ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        // Becomes true only when the comment is neither null nor empty, and decides below whether
        // the comment line is shown.
        boolean hasComment = false;
        if (!TextUtils.isEmpty(mData.getComment())) {
            hasComment = true;
        }

        ImageLoader.loadImage(mContextRef.get(), holder.imageGame, mData.getData().getGameImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);

        // Arguments are read by position, with 0 the game name, 1 the nickname and 2 the score;
        // the list needs at least three entries or get throws IndexOutOfBoundsException.
        holder.textGameName.setText(mData.getData().getAlert().getLocArgs().get(0));
        holder.textNickname.setText(mData.getData().getAlert().getLocArgs().get(1));
        holder.textScore.setText(mData.getData().getAlert().getLocArgs().get(2));
        // The formatted comment is wrapped in double quotes; it is set even when the comment is
        // empty, but the next line hides it then.
        holder.textComment.setText("\"" + AppUtils.getString(R.string.text_inbox_comment, mData.getComment()) + "\"");
        holder.textComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        holder.textTime.setText(DateFormatter.formatDate(mData.getCreated()));


        // Position 0 hides the top divider, and any later position shows it.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind, so a recycled row acts on the item shown now; the
        // play frame and the game name share this action.
        holder.layoutPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mContextRef.get() != null) {
                    AppUtils.openGame(mContextRef.get(), mData.getData().getGameId(), mData.getData().getGameGamePadId());
                }
            }
        });

        holder.textGameName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mContextRef.get() != null) {
                    AppUtils.openGame(mContextRef.get(), mData.getData().getGameId(), mData.getData().getGameGamePadId());
                }
            }
        });

        // The profile frame and the nickname both open the author's profile by author id, not by
        // the nickname text shown.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });

        holder.textNickname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public Notification getData() {
        return mData;
    }

    /**
     * Child views found once per inflated row and kept in its tag for reuse.
     */
    private static class ViewHolder {

        public FrameLayout layoutProfile, layoutPlay;
        public ImageView avatarBorder;
        public BezelImageView imageGame, avatar;
        public TextView textNickname;
        public TextView textGameName;
        public TextView textScore;
        public TextView textComment;
        public TextView textTime;
        public TextView textBeatenScore;
        public View topDivider, unreadIndicator;

        public ViewHolder(View v) {
            layoutProfile = (FrameLayout) v.findViewById(R.id.layout_profile);
            layoutPlay = (FrameLayout) v.findViewById(R.id.layout_play);
            avatarBorder = (ImageView) v.findViewById(R.id.image_profile_border);
            imageGame = (BezelImageView) v.findViewById(R.id.image_game);
            avatar = (BezelImageView) v.findViewById(R.id.image_profile);
            textNickname = (TextView) v.findViewById(R.id.text_nickname);
            textGameName = (TextView) v.findViewById(R.id.text_game_name);
            textScore = (TextView) v.findViewById(R.id.text_score);
            textComment = (TextView) v.findViewById(R.id.text_message);
            textTime = (TextView) v.findViewById(R.id.text_time);
            textBeatenScore = (TextView) v.findViewById(R.id.text_beaten_your_score);

            topDivider = (View) v.findViewById(R.id.view_top_divider);
            unreadIndicator = (View) v.findViewById(R.id.view_unread_indicator);
        }
    }
}
