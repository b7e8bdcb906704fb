/*
 * Builds the header row that sets the logged-in user ("you") beside another user: both avatars
 * with optional master badges, each side's total score and experience, and a share button. The
 * constructor resolves three colours once. getView loads the avatars, fills the texts and colours
 * each figure by which side is strictly greater. Tapping the other user's avatar opens their
 * profile. Share hands both avatar bitmaps and all four totals to the Callback, but only after
 * both avatar images pass the loaded check; otherwise a wait message is shown.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class UsersCompareHeaderItem implements SectionItem {

    private static final String TAG = AppUtils.getTag(UsersCompareHeaderItem.class);

    private WeakReference<Context> mContextRef;
    private int mScoreYou, mScoreUser, mExperienceYou, mUserId, mExperienceUser, mYouLevel, mUserLevel;
    private String mYouAvatar, mUserAvatar, mUserNickname, mCallerScreen;
    private boolean mIsMasterYou, mIsMasterUser;
    /**
     * Resolved once in the constructor and reused on every bind. Green marks the higher score and
     * orange the higher experience; grey covers everything else, including ties.
     */
    private int mCoolGrey, mGreen, mOrange;
    /**
     * May be null, in which case tapping share does nothing at all, not even the wait message.
     */
    private Callback mCallback;

    public UsersCompareHeaderItem(Context context, int scoreYou, int scoreUser, int expYou, int userId, int expUser, String youAvatar, int youLevel, String userAvatar, int userLevel, String userNickname, boolean isMasterYou, boolean isMasterUser, Callback callback) {
        mContextRef = new WeakReference<Context>(context);
        mScoreYou = scoreYou;
        mScoreUser = scoreUser;
        mExperienceYou = expYou;
        mUserId = userId;
        mExperienceUser = expUser;
        mYouAvatar = youAvatar;
        mUserAvatar = userAvatar;
        mYouLevel = youLevel;
        mUserLevel = userLevel;
        mUserNickname = userNickname;
        mIsMasterYou = isMasterYou;
        mIsMasterUser = isMasterUser;
        mCallback = callback;
        mCoolGrey = AppUtils.getColor(R.color.cool_grey);
        mGreen = AppUtils.getColor(R.color.primary);
        mOrange = AppUtils.getColor(R.color.ranking_xp);
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.USERS_COMPARE_HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and caches a holder when no view is recycled; otherwise reuses the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_users_compare_header_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /** Load images.*/
        ImageLoader.displayImage(holder.imageProfileYou, mYouAvatar, R.drawable.ic_avatar_placeholder);
        ImageLoader.displayImage(holder.imageProfileUser, mUserAvatar, R.drawable.ic_avatar_placeholder);

        holder.badgeMasterYou.setVisibility(mIsMasterYou ? View.VISIBLE : View.GONE);
        holder.badgeMasterUser.setVisibility(mIsMasterUser ? View.VISIBLE : View.GONE);

        /** Set values.*/
        holder.textUserNickname.setText(mUserNickname);
        // Appending an empty string turns the int into its decimal text. This avoids
        // TextView.setText(int), which would treat the number as a string resource id.
        holder.textTotalScoreYou.setText(mScoreYou + "");
        holder.textTotalScoreUser.setText(mScoreUser + "");
        // Experience goes through a formatted string resource with the raw value as its argument.
        holder.textTotalExperienceYou.setText(AppUtils.getString(R.string.text_users_compare_xp, mExperienceYou));
        holder.textTotalExperienceUser.setText(AppUtils.getString(R.string.text_users_compare_xp, mExperienceUser));

        /** Set coloring*/
        holder.textTotalScoreYou.setTextColor(mScoreYou > mScoreUser ? mGreen : mCoolGrey);
        holder.textTotalScoreUser.setTextColor(mScoreUser > mScoreYou ? mGreen : mCoolGrey);
        holder.textTotalExperienceYou.setTextColor(mExperienceYou > mExperienceUser ? mOrange : mCoolGrey);
        holder.textTotalExperienceUser.setTextColor(mExperienceUser > mExperienceYou ? mOrange : mCoolGrey);

        holder.imageProfileUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openProfile(mContextRef.get(), false, mUserId);
            }
        });

        // The click handler needs a final copy of the holder so it can read the avatar drawables
        // at click time, when loading may have finished.
        final ViewHolder holderFinal = holder;
        holder.buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Your nickname comes from the logged-in profile; with no profile, an empty
                    // string is sent.
                    Profile profile = Profile.getLoggedInUser();
                    String userFirstNameYou = (profile != null ? profile.getNickName() : "");
                    // The BitmapDrawable casts below depend on this check passing. When it fails,
                    // no callback is made and the toast asks the user to wait.
                    if (AppUtils.areImagesLoaded(holderFinal.imageProfileYou, holderFinal.imageProfileUser)) {
                        Bitmap bitmapProfileYou = ((BitmapDrawable) holderFinal.imageProfileYou.getDrawable()).getBitmap();
                        Bitmap bitmapProfileUser = ((BitmapDrawable) holderFinal.imageProfileUser.getDrawable()).getBitmap();
                        mCallback.onShare(bitmapProfileYou, bitmapProfileUser, userFirstNameYou, mUserNickname, mExperienceYou, mExperienceUser, mScoreYou, mScoreUser);
                        // Returning here skips the wait message, which is reached only when the
                        // image check fails.
                        return;
                    }
                    Toaster.showToast(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
                }
            }
        });

        return convertView;
    }

    @Override
    public void setPosition(int position) {
        //do nothing
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    public interface Callback {
        /**
         * Arguments come in pairs, with you first and the other user second: avatar bitmaps,
         * nicknames, experience, then score.
         */
        void onShare(Bitmap profileYou, Bitmap profileUser, String userNicknameYou, String userNicknameUser, int experienceYou, int experienceUser, int scoreYou, int scoreUser);
    }

    /**
     * Caches the row's view lookups so a recycled row skips repeated findViewById calls.
     */
    private static class ViewHolder {

        BezelImageView imageProfileYou, imageProfileUser;
        View buttonShare;
        ImageView badgeMasterYou, badgeMasterUser;
        TextView textUserNickname, textTotalScoreYou, textTotalScoreUser, textTotalExperienceYou, textTotalExperienceUser;

        public ViewHolder(View root) {
            imageProfileYou = (BezelImageView) root.findViewById(R.id.image_profile_you);
            imageProfileUser = (BezelImageView) root.findViewById(R.id.image_profile_user);
            buttonShare = root.findViewById(R.id.btn_share);
            badgeMasterYou = (ImageView) root.findViewById(R.id.image_badge_master_you);
            badgeMasterUser = (ImageView) root.findViewById(R.id.image_badge_master_user);
            textUserNickname = (TextView) root.findViewById(R.id.text_nickname_user);
            textTotalScoreYou = (TextView) root.findViewById(R.id.text_total_score_you);
            textTotalScoreUser = (TextView) root.findViewById(R.id.text_total_score_user);
            textTotalExperienceYou = (TextView) root.findViewById(R.id.text_total_experience_you);
            textTotalExperienceUser = (TextView) root.findViewById(R.id.text_total_experience_user);
        }
    }
}
