/*
 * Renders an inbox row for a new game: the developer's avatar and name, the game's image and name,
 * the time and an unread marker. getView inflates or reuses the row and binds it through the
 * ViewHolder kept in the view tag. It then wires the play icon, the game name and the game image
 * to the same action, which opens the game by its game id and gamepad id. The weakly held Context
 * must still exist when a tap happens; otherwise the tap does nothing.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class InboxNewGameItem implements SectionItem {

    /**
     * Weak so the row does not keep the Context alive; get() can return null later, which every
     * click handler checks.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;

    public InboxNewGameItem(Context context, Notification data, int position) {
        this.mContextRef = new WeakReference<Context>(context);
        this.mData = data;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        // The ordinal serves as the view-type id, so it shifts if the enum constants are
        // reordered.
        return SectionTypes.ViewType.INBOX_NEW_GAME_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_new_game_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Assumes the recycled view came from this item type and so carries this class's
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        // The developer avatar falls back to the game placeholder, not the avatar placeholder that
        // other inbox rows use.
        ImageLoader.loadImage(mContextRef.get(), holder.avatarDev, mData.getAuthorPhoto(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(mContextRef.get(), holder.imageGame, mData.getData().getGameImage(), R.drawable.ic_game_placeholder);

        holder.textDevName.setText(mData.getData().getDeveloperName());
        holder.textGameName.setText(mData.getData().getGameName());
        holder.textTime.setText(DateFormatter.formatDate(mData.getCreated()));

        // The first row (position 0) hides its top divider; every later row shows it.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Each bind replaces the listeners left on a recycled row; all three targets run the same
        // open call, so a change to it must be made in each.
        holder.imagePlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mContextRef.get() != null) {
                    // Both ids are read from the notification data at tap time.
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

        holder.imageGame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mContextRef.get() != null) {
                    AppUtils.openGame(mContextRef.get(), mData.getData().getGameId(), mData.getData().getGameGamePadId());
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

    /**
     * Child views looked up once per inflated row and reused through the view's tag.
     */
    private static class ViewHolder {

        public BezelImageView avatarDev;
        public ImageView imageGame, imagePlay;
        public TextView textDevName;
        public TextView textGameName;
        public TextView textTime;
        public View topDivider, unreadIndicator;

        public ViewHolder(View v) {
            avatarDev = (BezelImageView) v.findViewById(R.id.image_profile);
            imageGame = (ImageView) v.findViewById(R.id.image_game);
            imagePlay = (ImageView) v.findViewById(R.id.image_play);
            textDevName = (TextView) v.findViewById(R.id.text_developer_name);
            textGameName = (TextView) v.findViewById(R.id.text_game_name);
            textTime = (TextView) v.findViewById(R.id.text_time);

            topDivider = (View) v.findViewById(R.id.view_top_divider);
            unreadIndicator = (View) v.findViewById(R.id.view_unread_indicator);
        }
    }
}
