/*
 * Renders one inbox row for a notification that a battle has closed. The row shows the author
 * avatar, the battle name and finishing rank taken from the notification's alert loc args, a
 * relative time, and a button that opens the battle results. The adapter calls getView with either
 * a null row or a recycled one. The ViewHolder kept in the row's tag caches the child views, so a
 * rebind only sets values. Position, given at construction or through setPosition, controls only
 * the top divider. The context is held weakly, so the click handler checks it before use.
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
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxBattleClosedItem implements SectionItem {

    /**
     * Held weakly so this item does not keep the context alive; get() can return null once it has
     * been collected, which the results click checks for.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;

    public InboxBattleClosedItem(Context context, Notification data, int position) {
        this.mContextRef = new WeakReference<>(context);
        this.mData = data;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        // The ordinal of this item's enum constant identifies its layout. The cast of
        // convertView.getTag() in getView assumes that any row passed back with this type was
        // inflated and tagged here.
        return SectionTypes.ViewType.INBOX_BATTLE_CLOSED.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // holder attached as the tag. Otherwise the holder stored by an earlier bind is reused and
        // every field is set again, so nothing stale is left from the previous item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_battle_closed_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get data
        String battleName = mData.getData().getAlert().getLocArgs().get(0);
        // Loc args 0 and 1 must both exist, and arg 1 must be a decimal integer string or parseInt
        // throws NumberFormatException.
        String battleRank = AppUtils.formatRank(Integer.parseInt(mData.getData().getAlert().getLocArgs().get(1)));
        // A trailing period from the formatted rank is dropped before it goes into the sentence,
        // so a result such as "3." becomes "3". Only one character is removed.
        if (battleRank.endsWith(".")) battleRank = battleRank.substring(0, battleRank.length() - 1);

        // Profile photo
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);

        // Data
        holder.textBattleName.setText(AppUtils.getString(R.string.text_the_battle_name, battleName));
        holder.textBattleRank.setText(AppUtils.getString(R.string.text_you_finished_battle_check_you_won_hamsters, battleRank));
        holder.textTime.setText(DateFormatter.formatRelativeTime(mData.getCreated()));

        // Hide top divider if this is first item in list
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);

        // Indicates that notification is unread
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Button view battle results
        holder.buttonBattleResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled row's button acts on the
                // item that bound it last. The tap does nothing once the context is gone.
                if (mContextRef != null && mContextRef.get() != null) {
                    AppUtils.showBattleResults(mContextRef.get(), getBattle());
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

    public Notification getData() {
        return mData;
    }

    /**
     * Builds a new Battle on each call with only an id and a name. The id is parsed from the
     * notification's battle id string and throws NumberFormatException if that is not a decimal
     * integer. The name is loc arg 0, the same value shown in the row.
     */
    public Battle getBattle() {
        Battle battle = new Battle();
        battle.setId(Integer.parseInt(mData.getBattleId()));
        battle.setName(mData.getData().getAlert().getLocArgs().get(0));
        return battle;
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textBattleName;
        public TextView textBattleRank;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;
        public TextView buttonBattleResults;

        public ViewHolder(View view) {
            layoutProfile = (FrameLayout) view.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) view.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) view.findViewById(R.id.image_profile);
            textBattleName = (TextView) view.findViewById(R.id.text_battle_name);
            textBattleRank = (TextView) view.findViewById(R.id.text_battle_rank);
            textTime = (TextView) view.findViewById(R.id.text_time);
            topDivider = view.findViewById(R.id.view_top_divider);
            unreadIndicator = view.findViewById(R.id.view_unread_indicator);
            buttonBattleResults = (TextView) view.findViewById(R.id.btn_battle_results);
        }
    }
}
