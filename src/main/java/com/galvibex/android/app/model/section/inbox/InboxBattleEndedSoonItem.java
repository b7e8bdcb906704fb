/*
 * Renders one inbox row for a notification that a battle will end soon: the author avatar, the
 * battle name from alert loc arg 0, a relative time, and two click targets. The results button
 * hands a Battle built by getBattle to the BattleActionListener supplied at construction. The
 * profile area opens the author's profile through AppUtils. getView follows the holder pattern: a
 * fresh row is inflated and tagged, a recycled row has its tag reused, and the text, divider and
 * unread indicator are set on every bind. Position decides only whether the top divider shows.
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
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxBattleEndedSoonItem implements SectionItem {

    /**
     * Held weakly so the row does not keep the context alive; both click handlers check that get()
     * still returns a context.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;
    /**
     * May be null; the results button then ignores taps.
     */
    private BattleActionListener<Battle> mListener;

    public InboxBattleEndedSoonItem(Context context, Notification data, int position, BattleActionListener<Battle> listener) {
        this.mContextRef = new WeakReference<>(context);
        this.mData = data;
        this.mPosition = position;
        this.mListener = listener;
    }

    @Override
    public int getViewType() {
        // The enum ordinal keys the layout type. getView casts the tag of any convertView it
        // receives to this class's ViewHolder, so the type must stay unique to this layout.
        return SectionTypes.ViewType.INBOX_BATTLE_ENDED_SOON.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflates and tags a holder only for a new row; a recycled row already carries one from
        // an earlier bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_battle_ended_soon_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get data
        String battleName = mData.getData().getAlert().getLocArgs().get(0);

        // Profile photo
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);

        // Data
        holder.textBattleName.setText(battleName);
        holder.textTime.setText(DateFormatter.formatRelativeTime(mData.getCreated()));

        // Hide top divider if this is first item in list
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);

        // Indicates that notification is unread
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Button view battle results
        holder.buttonBattleResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the closed-battle row, which opens results directly, this passes the
                // battle to the listener. The tap is dropped if the context was collected or no
                // listener was given.
                if (mContextRef != null && mContextRef.get() != null && mListener != null) {
                    mListener.onShowResults(getBattle());
                }
            }
        });

        // Profile click
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef != null && mContextRef.get() != null) {
                    // Like the results listener, this one is rebound on each getView, so on a
                    // recycled row it refers to whichever item bound last.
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
        return this.mPosition;
    }

    /**
     * Returns a new Battle on each call. Its id is parsed from the battle id string
     * (NumberFormatException if that is not numeric) and its name is loc arg 0.
     */
    public Battle getBattle() {
        Battle battle = new Battle();
        battle.setId(Integer.parseInt(mData.getBattleId()));
        battle.setName(mData.getData().getAlert().getLocArgs().get(0));
        return battle;
    }

    /**
     * Holds the row's child views, looked up once when the layout is inflated.
     */
    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textBattleName;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;
        public TextView buttonBattleResults;

        public ViewHolder(View view) {
            layoutProfile = (FrameLayout) view.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) view.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) view.findViewById(R.id.image_profile);
            textBattleName = (TextView) view.findViewById(R.id.text_battle_name);
            textTime = (TextView) view.findViewById(R.id.text_time);
            topDivider = view.findViewById(R.id.view_top_divider);
            unreadIndicator = view.findViewById(R.id.view_unread_indicator);
            buttonBattleResults = (TextView) view.findViewById(R.id.btn_battle_results);
        }
    }
}
