/*
 * Shows a feed row comparing the logged-in side ("you") with another user: avatars, level badges,
 * crown or poop reactions, score and experience totals, and a nested list of shared games. setData
 * stores everything on this object, createViewHolder inflates the row, and bindViewHolder copies
 * the stored state into a ViewHolder. The click handlers set during binding read these same fields
 * when tapped, not when bound, so a later setData changes what share and show-all use. On first
 * bind the nested list gets a new UserVsUserRecyclerAdapter; a rebound row whose list already has
 * one has it updated instead.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.UserVsUserRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.helper.NonScrollableLinearLayoutManager;
import com.galvibex.android.app.model.CommonGame;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.UserVsUserActivity;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class UsersVsUserViewHolder extends FeedViewHolder {

    private String userAvatarUrl;
    private String yourAvatarUrl;
    private String userNickname;
    private int userExperience;
    private int yourExperience;
    private int userLevel;
    private int yourLevel;
    private int yourScore;
    private int userScore;
    private boolean isFinished;
    /**
     * Handed to the nested adapter by reference on bind; the list is not copied here.
     */
    private List<CommonGame> games;
    private int userId;
    /**
     * May be null, in which case tapping share does nothing at all.
     */
    private ShareListener shareListener;
    /**
     * The three source strings reach the adapter only when it is first created; the update path on
     * rebind does not pass them.
     */
    private String sourceLabel;
    private String sourceTitle;
    private String sourceSection;
    private final BaseActivity activity;

    public interface ShareListener {

        /**
         * Receives both avatar bitmaps plus the two nicknames, experience totals and scores,
         * always in you-then-user order.
         */
        void onShare(Bitmap profileImageYou, Bitmap profileImageUser, String nicknameYou,
                     String nicknameUser, int experienceYou, int experienceUser, int scoreYou, int scoreUser);
    }

    /**
     * Only the activity is set here; until setData runs, the strings are null and the numbers 0,
     * so setData must be called before binding.
     */
    public UsersVsUserViewHolder(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.adapter_row_user_vs_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder rawHolder, int position) {
        ViewHolder holder = (ViewHolder) rawHolder;
        // The comparison is strict, so a tie gives the crown to the other user: with 50 against
        // 50, isYourScoreBetter is false, you get the poop and the user the crown.
        boolean isYourScoreBetter = yourScore > userScore;
        @DrawableRes int yourReactionDrawable = isYourScoreBetter ? R.drawable.ic_crown_vs_score : R.drawable.ic_poop_vs_score;
        @DrawableRes int userReactionDrawable = isYourScoreBetter ? R.drawable.ic_poop_vs_score : R.drawable.ic_crown_vs_score;
        ImageLoader.loadImage(holder.imageProfileYou, yourAvatarUrl, R.drawable.ic_avatar_placeholder);
        ImageLoader.loadImage(holder.imageProfileUser, userAvatarUrl, R.drawable.ic_avatar_placeholder);
        // Both badges are drawn at the TYPE_20 size for each side's stored level.
        holder.badgeLevelYou.setImageDrawable(Level.Companion.getBadge(context, yourLevel, Level.LevelType.TYPE_20));
        holder.badgeLevelUser.setImageDrawable(Level.Companion.getBadge(context, userLevel, Level.LevelType.TYPE_20));
        holder.imageReactionYou.setImageDrawable(ContextCompat.getDrawable(context, yourReactionDrawable));
        holder.imageReactionUser.setImageDrawable(ContextCompat.getDrawable(context, userReactionDrawable));
        holder.textUserNickname.setText(userNickname);
        // Appending "" turns the int into a String; passing the int straight to setText would be
        // taken as a string resource id.
        holder.textTotalScoreYou.setText(yourScore + "");
        holder.textTotalScoreUser.setText(userScore + "");
        holder.textTotalExperienceYou.setText(yourExperience + "");
        holder.textTotalExperienceUser.setText(userExperience + "");
        // Activation marks only a strictly higher value, so on a tie such as 120 against 120
        // neither text is activated, unlike the reaction icons above.
        holder.textTotalScoreYou.setActivated(yourScore > userScore);
        holder.textTotalScoreUser.setActivated(userScore > yourScore);
        holder.textTotalExperienceYou.setActivated(yourExperience > userExperience);
        holder.textTotalExperienceUser.setActivated(userExperience > yourExperience);
        // A new item animator and layout manager are installed on every bind, replacing whatever a
        // recycled row had.
        holder.list.setHasFixedSize(true);
        holder.list.setItemAnimator(new CustomItemAnimator());
        LinearLayoutManager layoutManager = new NonScrollableLinearLayoutManager(context);
        // Auto-measure lets the non-scrolling inner list size itself to its items inside the outer
        // row.
        layoutManager.setAutoMeasureEnabled(true);
        holder.list.setLayoutManager(layoutManager);
        // A recycled row keeps its adapter, so only the first bind of a given row view constructs
        // one; later binds push the current games, isFinished, activity and userId into it.
        if (holder.list.getAdapter() == null) {
            UserVsUserRecyclerAdapter adapter = new UserVsUserRecyclerAdapter(
                    context,
                    this.games,
                    this.isFinished,
                    this.activity,
                    this.userId,
                    sourceLabel,
                    sourceTitle,
                    sourceSection
            );
            holder.list.setAdapter(adapter);
        } else {
            ((UserVsUserRecyclerAdapter) holder.list.getAdapter()).update(context, this.games, this.isFinished, activity, userId);
        }
        // Listeners are reassigned on each bind so a recycled row acts on this object's current
        // data.
        holder.buttonShare.setOnClickListener(view -> shareProfiles(holder, view));
        holder.layoutShowAll.setOnClickListener(view -> openShowAll(context, view));
    }

    /**
     * Takes the nickname from the logged-in profile, or "" when there is none, and refuses to
     * share until both avatar images report loaded, showing a wait message instead.
     */
    private void shareProfiles(ViewHolder holder, View view) {
        if (shareListener != null) {
            Profile profile = Profile.getLoggedInUser();
            String nickname = profile != null ? profile.getFirstNameWithLastNameOneChar() : "";
            if (!AppUtils.areImagesLoaded(new ImageView[] { holder.imageProfileYou, holder.imageProfileUser })) {
                Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
                return;
            }
            // Reads the bitmaps straight from the loaded avatars, which this cast requires to be
            // BitmapDrawable instances.
            Bitmap profileYou = ((BitmapDrawable) holder.imageProfileYou.getDrawable()).getBitmap();
            Bitmap profileUser = ((BitmapDrawable) holder.imageProfileUser.getDrawable()).getBitmap();
            shareListener.onShare(profileYou, profileUser, nickname, userNickname, yourExperience, userExperience, yourScore, userScore);
        }
    }

    private void openShowAll(Context context, View view) {
        // Opens the full comparison with the other user's id, nickname, avatar, level and
        // experience plus your level, tagged with a fixed origin string.
        UserVsUserActivity.start(context, userId, userNickname, userAvatarUrl, userLevel, userExperience, yourLevel, "open from other profile");
    }

    /**
     * Parameters named my* fill the your* fields; note that userScore comes before myScore, the
     * reverse of the avatar, experience and level pairs.
     */
    public final void setData(
            int userId,
            String userNickname,
            String userAvatarUrl,
            String myAvatarUrl,
            int userExperience,
            int myExperience,
            int userLevel,
            int myLevel,
            int userScore,
            int myScore,
            List<CommonGame> games,
            ShareListener shareListener,
            boolean isFinished,
            String sourceLabel,
            String sourceTitle,
            String sourceSection) {
        this.userId = userId;
        this.userNickname = userNickname;
        this.userAvatarUrl = userAvatarUrl;
        this.yourAvatarUrl = myAvatarUrl;
        this.userExperience = userExperience;
        this.yourExperience = myExperience;
        this.userLevel = userLevel;
        this.yourLevel = myLevel;
        this.yourScore = myScore;
        this.userScore = userScore;
        this.games = games;
        this.shareListener = shareListener;
        this.isFinished = isFinished;
        this.sourceLabel = sourceLabel;
        this.sourceTitle = sourceTitle;
        this.sourceSection = sourceSection;
    }

    @Override
    public int getViewType() {
        // The fixed type this holder reports; a row created for it is cast to ViewHolder in
        // bindViewHolder.
        return 64;
    }

    /**
     * Plain holder for the row's views; its fields are package-private so the generated binding
     * class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.image_profile_you)
        BezelImageView imageProfileYou;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.image_profile_user)
        BezelImageView imageProfileUser;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.btn_share)
        View buttonShare;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.image_reaction_you)
        ImageView imageReactionYou;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.image_badge_level_you)
        ImageView badgeLevelYou;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.image_reaction_user)
        ImageView imageReactionUser;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.image_badge_level_user)
        ImageView badgeLevelUser;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.text_nickname_user)
        TextView textUserNickname;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.text_total_score_you)
        TextView textTotalScoreYou;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.text_total_score_user)
        TextView textTotalScoreUser;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.text_total_experience_you)
        TextView textTotalExperienceYou;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.text_total_experience_user)
        TextView textTotalExperienceUser;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.list)
        RecyclerView list;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.layout_show_all)
        FrameLayout layoutShowAll;

        ViewHolder(View view) {
            super(view);
            // Fills every annotated field through the generated binding; skipping it would leave
            // all fields null and the first bind would fail.
            ButterKnife.bind(this, view);
        }
    }
}
