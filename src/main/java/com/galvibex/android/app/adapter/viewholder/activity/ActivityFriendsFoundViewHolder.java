/*
 * Renders the inbox row that says friends were found: an avatar, the author's level badge, a
 * count, a relative time and a View button. The avatar URL does not come from the notification. It
 * is stored by one of the setNotification overloads, so one of them must run before
 * bindViewHolder. createViewHolder inflates the row, and bindViewHolder fills it from the
 * inherited notification field. The button and the whole row both open the friends screen.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.NewNotification;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityFriendsFoundViewHolder extends BaseActivityViewHolder {

    /**
     * Written only by setNotification. If it was never set, bindViewHolder passes null to
     * ImageLoader.
     */
    private String avatarUrl;

    @Override
    public RecyclerView.ViewHolder createViewHolder(final Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_new_friends_found, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The number shown is the author's followers count, not a count of the friends found.
        int count = notification.getData().getAuthor().getFollowersCount();

        ImageLoader.loadImage(context, holder.avatar, avatarUrl, R.drawable.ic_avatar_placeholder);
        holder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelDrawable(context, notification.getData().getAuthor().getLevel()));
        // Unread notifications get the unread_activity background and read ones get white. The
        // color is set on every bind because a recycled row keeps its previous color.
        holder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
        // Concatenating with an empty string turns the int into its decimal text, so 12 becomes
        // "12". Passing the int itself to setText(int) would treat it as a string resource id.
        holder.textCount.setText(count + "");
        holder.textTime.setText(DateFormatter.formatTimeAgo(notification.getCreated()));
        // Listeners are attached on every bind, so each one captures the context passed to this
        // bind.
        holder.btnView.setOnClickListener(view -> onButtonClick(context, view));
        holder.itemView.setOnClickListener(view -> onItemClick(context, view));
    }

    @Override
    public int getViewType() {
        // Identifies this row type; it differs from the other holders' values here (34, 36, 39,
        // 67).
        return 47;
    }

    private void onButtonClick(final Context context, View view) {
        // The clicked view is ignored and null is the second argument, so the button and the row
        // behave the same.
        AppUtils.openFriends(context, null);
    }

    private void onItemClick(final Context context, View view) {
        AppUtils.openFriends(context, null);
    }

    /**
     * Delegates the notification, client and screen name to the base class, then keeps the avatar
     * URL, which the base class does not take.
     */
    public void setNotification(NewNotification notification, String avatarUrl, ApiClient2 client, ScreenName screenName) {
        super.setNotification(notification, client, screenName);
        this.avatarUrl = avatarUrl;
    }

    /** The older activity list's form: an old REST entry and the user's avatar. */
    public void setNotification(com.galvibex.android.app.model.Notification old, String avatarUrl) {
        super.setNotification(old);
        // Passes the inherited notification field back into the four-argument overload with a null
        // client and screen name, so avatarUrl is stored the same way.
        setNotification(notification, avatarUrl, null, null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_view)
        Button btnView;
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_count)
        TextView textCount;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind creates the matching binding class, which fills the annotated
            // fields. Without this call every field stays null.
            ButterKnife.bind(this, view);
        }
    }
}
