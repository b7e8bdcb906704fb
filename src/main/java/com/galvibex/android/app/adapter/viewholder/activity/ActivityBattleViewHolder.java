/*
 * Renders one activity-feed row about a battle in one of three states, chosen through setStatus
 * before binding. createViewHolder inflates the row, and the nested ViewHolder binds its views.
 * bindViewHolder then reads the inherited notification field and fills the time, the unread
 * background, the avatar, the level badge, a text block and a battle card, the last two built into
 * frame layouts by BattleCardBinder. Click handlers read notification only when clicked, so they
 * act on whatever notification the instance holds at that moment.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.BattleCardBinder;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.GroupParent;
import com.galvibex.android.app.model.ImageMask;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityBattleViewHolder extends BaseActivityViewHolder {

    /**
     * Selects the branch in bindViewHolder and must be set before binding, since a switch on a
     * null enum throws NullPointerException.
     */
    private BattleStatus status;

    /**
     * Attached to the image card only for ENDED rows.
     */
    private View.OnClickListener contentClickListener;

    public void setStatus(BattleStatus status) {
        this.status = status;
    }

    public void setContentClickListener(View.OnClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_battle_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Logged-in user's photo, used as the avatar for ENDING_SOON and ENDED; it stays null when
        // Profile reports no available user.
        String photo = null;

        if (Profile.isUserAvailable()) {
            photo = Profile.getLoggedInUser().getPhoto();
        }

        viewHolder.textTime.setText(DateFormatter.formatTime(notification.getCreated()));
        // Unread notifications get the unread_activity colour and read ones white; this is set on
        // every bind because recycled rows keep the previous colour.
        viewHolder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));

        // Hidden up front so a comment shown for an earlier row does not linger; only INVITED and
        // ENDED turn it back on, and only for a non-empty comment.
        viewHolder.textComment.setVisibility(View.GONE);

        switch (status) {
            case INVITED:
                viewHolder.textComment.setVisibility(!TextUtils.isEmpty(notification.getData().getComment()) ? View.VISIBLE : View.GONE);
                viewHolder.textComment.setText(notification.getData().getComment());

                // INVITED rows show the inviting author rather than the current user, and tapping
                // the avatar opens that author's profile.
                ImageLoader.loadImage(context, viewHolder.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
                viewHolder.avatar.setOnClickListener(view -> openAuthorProfile(context, view));

                BattleCardBinder.setupInvitedBattleText(context, viewHolder.layoutForTextContent,
                        notification.getData().getAuthor().getFullName(), notification.getData().getBattle().getName());

                // A negative value from timeToEnd selects the finished card, which gets no end
                // time and opens through openBattleReplay; zero or more selects setupBattleImage,
                // which also receives the end time and opens through openBattle. For both cards
                // the first size is dpToPx(200) when the screen is under 400dp wide, for example
                // 360dp, and dpToPx(260) otherwise, for example 411dp.
                if (NewBattle.timeToEnd(notification.getData().getBattle().getEndTime()) < 0) {
                    BattleCardBinder.setupFinishedBattleImage(context, viewHolder.layoutForImageContent, notification.getData().getBattle().getCoverImage(),
                            notification.getData().getGameImage(),
                            notification.getData().getBattle().getName(),
                            notification.getData().getBattle().getUsersCount(),
                            AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? AppUtils.dpToPx(200) : AppUtils.dpToPx(260),
                            AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? AppUtils.dpToPx(184) : AppUtils.dpToPx(184),
                            view -> openBattleReplay(context, view),
                            false,
                            ImageMask.Type.NORMAL);
                } else {
                    // The live card's second size follows the same 400dp split: dpToPx(184) on
                    // narrow screens and dpToPx(240) on wider ones.
                    BattleCardBinder.setupBattleImage(context, viewHolder.layoutForImageContent, notification.getData().getBattle().getCoverImage(),
                            notification.getData().getGameImage(),
                            notification.getData().getBattle().getName(),
                            notification.getData().getBattle().getUsersCount(),
                            notification.getData().getBattle().getEndTime(),
                            AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? AppUtils.dpToPx(200) : AppUtils.dpToPx(260),
                            AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? AppUtils.dpToPx(184) : AppUtils.dpToPx(240),
                            "",
                            "",
                            view -> openBattle(context, view),
                            false,
                            ImageMask.Type.NORMAL);
                }

                // Badge shows the author's level, matching the author avatar above.
                viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, notification.getData().getAuthor().getLevel()));
                break;
            case ENDING_SOON:
                // ENDING_SOON and ENDED show the current user's own avatar with a click handler
                // that does nothing, replacing any profile handler left from an INVITED bind.
                ImageLoader.loadImage(context, viewHolder.avatar, photo, R.drawable.ic_avatar_placeholder);
                viewHolder.avatar.setOnClickListener(ActivityBattleViewHolder::onAvatarClick);

                BattleCardBinder.setupEndingBattleText(context, viewHolder.layoutForTextContent,
                        String.valueOf(20));

                // The boolean argument is true when the battle's init data is non-empty.
                BattleCardBinder.setupBattleCard(context, viewHolder.layoutForImageContent, notification.getData().getBattle().getCoverImage(),
                        notification.getData().getBattle().getName(),
                        notification.getData().getGameImage(),
                        !TextUtils.isEmpty(notification.getData().getBattle().getInitData()),
                        notification.getData().getBattle().getEndTime(),
                        notification.getData().getBattle().getUsersCount());

                // Falls back to level 0 when nobody is logged in, instead of dereferencing a null
                // user.
                viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0));
                break;
            case ENDED:
                viewHolder.textComment.setVisibility(!TextUtils.isEmpty(notification.getData().getComment()) ? View.VISIBLE : View.GONE);
                viewHolder.textComment.setText(notification.getData().getComment());

                ImageLoader.loadImage(context, viewHolder.avatar, photo, R.drawable.ic_avatar_placeholder);
                viewHolder.avatar.setOnClickListener(ActivityBattleViewHolder::onAvatarClick);

                BattleCardBinder.setupEndedBattleText(context, viewHolder.layoutForTextContent, notification.getData().getBattle().getName());

                BattleCardBinder.setupBattleCard(context, viewHolder.layoutForImageContent, notification.getData().getBattle().getCoverImage(),
                        notification.getData().getBattle().getName(),
                        notification.getData().getGameImage(),
                        !TextUtils.isEmpty(notification.getData().getBattle().getInitData()),
                        notification.getData().getBattle().getEndTime(),
                        notification.getData().getBattle().getUsersCount());
                viewHolder.layoutForImageContent.setOnClickListener(contentClickListener);

                viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0));
                break;
            default:
                break;
        }
    }

    /**
     * Reads the author id from the current notification at click time; the view argument is there
     * only to fit the lambda shape.
     */
    private void openAuthorProfile(Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void openBattle(Context context, View view) {
        // Starts the game screen for the battle id, tagged with the inherited screenName.
        GameActivity.start(context, notification.getData().getBattle().getId(), screenName);
    }

    private void openBattleReplay(Context context, View view) {
        GameActivity.start(context, notification.getData().getBattle().getId(), screenName);
    }

    private static void onAvatarClick(View view) {
        // No action
    }

    /**
     * The caller picks one through setStatus, and each constant has its own branch in
     * bindViewHolder.
     */
    public enum BattleStatus {
        INVITED, ENDING_SOON, ENDED
    }

    @Override
    public int getViewType() {
        return 43;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;

        @BindView(R.id.image_profile)
        BezelImageView avatar;

        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;

        @BindView(R.id.text_time)
        TextView textTime;

        @BindView(R.id.text_comment)
        TextView textComment;

        @BindView(R.id.layout_text_content)
        FrameLayout layoutForTextContent;

        @BindView(R.id.layout_image_content)
        FrameLayout layoutForImageContent;

        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        public ViewHolder(View root) {
            super(root);
            // ButterKnife.bind finds the matching _ViewBinding class and fills the annotated
            // fields, so those fields cannot be private.
            ButterKnife.bind(this, root);
        }
    }

}
