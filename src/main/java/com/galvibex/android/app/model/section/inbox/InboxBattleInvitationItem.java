/*
 * Renders one inbox row for a battle invitation: the author avatar, a name from alert loc arg 0,
 * an optional battle name from loc arg 1, a relative time, and a join button. Tapping join passes
 * a Battle carrying only the id to the BattleActionListener given at construction, and only while
 * the weakly held context is still alive. getView inflates and tags a ViewHolder for a new row or
 * reuses the tag of a recycled one, then resets every bound field. Position hides the top divider
 * at index 0.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxBattleInvitationItem implements SectionItem {

    /**
     * Weak so the row does not extend the context's lifetime; the join click checks it before
     * acting.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;
    /**
     * Optional; when it is null, join taps are ignored.
     */
    private BattleActionListener<Battle> mListener;

    public InboxBattleInvitationItem(Context context, Notification data, int position, BattleActionListener<Battle> listener) {
        this.mContextRef = new WeakReference<>(context);
        this.mData = data;
        this.mPosition = position;
        this.mListener = listener;
    }

    @Override
    public int getViewType() {
        // The ordinal of this constant separates invitation rows from the other inbox layouts,
        // which keeps the getTag() cast in getView valid.
        return SectionTypes.ViewType.INBOX_BATTLE_INVITATION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // No row to reuse, so the layout is inflated once and its holder stored in the tag for
        // later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_battle_invitation_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Profile photo
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);

        // Data
        holder.textName.setText(mData.getData().getAlert().getLocArgs().get(0));
        // The battle name is set only when at least two loc args are present. With one arg,
        // the name of a recycled row is cleared.
        if (mData.getData().getAlert().getLocArgs().size() > 1) {
            holder.textBattleName.setText(mData.getData().getAlert().getLocArgs().get(1));
        } else {
            holder.textBattleName.setText(null);
        }
        holder.textTime.setText(DateFormatter.formatRelativeTime(mData.getCreated()));

        // Hide top divider if this is first item in list
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);

        // Indicates that notification is unread
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Button join battle
        holder.buttonJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Join needs both a live context and a listener; otherwise the tap is ignored. The
                // listener is rebound each time, so on a recycled row it acts for the item that
                // bound last.
                if (mContextRef != null && mContextRef.get() != null && mListener != null) {
                    mListener.onJoin(getBattle());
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
        return this.mPosition;
    }

    /**
     * Unlike the other battle rows, this sets only the id, so the listener gets no name. parseInt
     * throws NumberFormatException if the battle id string is not a decimal integer.
     */
    public Battle getBattle() {
        Battle battle = new Battle();
        battle.setId(Integer.parseInt(mData.getBattleId()));
        return battle;
    }

    /**
     * Caches the invitation row's child views so later binds skip findViewById.
     */
    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textName;
        public TextView textBattleName;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;
        public TextView buttonJoin;

        public ViewHolder(View view) {
            layoutProfile = (FrameLayout) view.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) view.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) view.findViewById(R.id.image_profile);
            textName = (TextView) view.findViewById(R.id.text_name);
            textBattleName = (TextView) view.findViewById(R.id.text_battle_name);
            textTime = (TextView) view.findViewById(R.id.text_time);
            topDivider = view.findViewById(R.id.view_top_divider);
            unreadIndicator = view.findViewById(R.id.view_unread_indicator);
            buttonJoin = (TextView) view.findViewById(R.id.btn_join_battle);
        }
    }
}
