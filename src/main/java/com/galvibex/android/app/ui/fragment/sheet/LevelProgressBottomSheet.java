/*
 * Shows the user's level, title, experience progress and the reward unlocked at the next level.
 * The arguments carry a profile and a LevelProgress; onCreateView reads them and then fills every
 * view in one pass in updateViews. The reward shown depends on what LevelHelper reports for level
 * plus one: a cover, otherwise a badge trim, otherwise neither.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.common.LevelHelper;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Cover;
import com.galvibex.android.app.model.LevelProgress;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;
import com.galvibex.android.app.view.BezelImageView;

import java.util.Locale;

public class LevelProgressBottomSheet extends BaseBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(LevelProgressBottomSheet.class);

    @BindView(R.id.image_profile)
    BezelImageView mImageProfile;
    @BindView(R.id.image_badge_level)
    ImageView mImageBadgeLevel;
    @BindView(R.id.text_level)
    TextView mTextLevel;
    @BindView(R.id.text_experience)
    TextView mTextExp;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.text_congrats)
    TextView mTextCongrats;
    @BindView(R.id.image_cover)
    BezelImageView mImageCover;
    @BindView(R.id.text_unlock)
    TextView mTextUnlock;
    @BindView(R.id.layout_cover)
    FrameLayout mLayoutCover;
    @BindView(R.id.layout_trim)
    FrameLayout mLayoutTrim;
    @BindView(R.id.text_unlock_trim)
    TextView mTextUnlockTrim;
    @BindView(R.id.image_badge_level_trim)
    BezelImageView mImageBadgeLevelTrim;

    /**
     * Falls back to the logged-in user or a new Profile when no profile was passed.
     */
    private Profile profile;
    /**
     * Has no fallback: updateViews reads it unconditionally, so callers must pass a non-null
     * value.
     */
    private LevelProgress levelProgress;

    public static LevelProgressBottomSheet newInstance(final Profile profile, LevelProgress levelProgress) {
        final LevelProgressBottomSheet instance = new LevelProgressBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable("extra_profile", profile);
        args.putParcelable("extra_level_progress", levelProgress);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        this.profile = getArguments().getParcelable("extra_profile");
        this.levelProgress = getArguments().getParcelable("extra_level_progress");
        if (this.profile == null) {
            // Chooses the logged-in user when one is available and otherwise an empty Profile.
            this.profile = Profile.isUserAvailable() ? Profile.getLoggedInUser() : new Profile();
        }

        updateViews();

        return view;
    }

    private void updateViews() {
        // The title may be empty, which selects the text variants without a title below.
        String levelTitle = LevelHelper.getTitle(profile.getLevel());
        int progress = LevelProgress.getProgress(levelProgress.getCurrentExperience(), levelProgress.getCurrentLevelMinExperience(), levelProgress.getNextLevelMinExperience());

        ImageLoader.loadImage(getActivity(), mImageProfile, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        mImageBadgeLevel.setImageDrawable(Level.Companion.getBadgeDrawable(getActivity(), profile.getLevel(), Level.LevelType.TYPE_60));
        if (!TextUtils.isEmpty(levelTitle)) {
            mTextLevel.setText(AppUtils.getString(R.string.text_profile_level_and_title, new Object[]{profile.getLevel(), levelTitle}));
            mTextCongrats.setText(getString(R.string.text_level_progress_congrats, levelTitle));
        } else {
            mTextLevel.setText(AppUtils.getString(R.string.text_level, new Object[]{profile.getLevel()}));
            mTextCongrats.setText(getString(R.string.text_level_progress_congrats_no_title, levelTitle));
        }
        // At the maximum level only the current experience is shown, since there is no next
        // threshold to show.
        if (profile.getLevel() == Level.Companion.getMaxLevel()) {
            mTextExp.setText(String.valueOf(levelProgress.getCurrentExperience()));
        } else {
            // Locale.ENGLISH keeps the digits plain, e.g. current 350 and next 500 give "350/500".
            mTextExp.setText(String.format(Locale.ENGLISH, "%d/%d", levelProgress.getCurrentExperience(), levelProgress.getNextLevelMinExperience()));
        }
        mProgressBar.setProgress(progress);

        // Checks the reward of the following level: a user at level 9 gets the level-10 reward.
        LevelHelper levelHelper = new LevelHelper(profile.getLevel() + 1);
        // A cover unlock takes precedence; the trim is checked only when the next level unlocks no
        // cover.
        if (levelHelper.isCoverUnlock() || levelHelper.isSpecialCoverUnlock()) {
            mLayoutCover.setVisibility(View.VISIBLE);
            Cover cover = Cover.Companion.getCoverForLevel(profile.getLevel() + 1);
            // When no cover is found, the cover layout is still made visible but its image and
            // text are left unset.
            if (cover != null) {
                ImageLoader.loadImage(getActivity(), mImageCover, cover.getImage());
                mTextUnlock.setText(AppUtils.getString(R.string.text_unlock_cover, new Object[]{cover.getStartLevel()}));
                // Applies AppUtils.SHOW to the unlock text through ButterKnife's ViewCollections.
                butterknife.ViewCollections.run(mTextUnlock, AppUtils.SHOW);
            }
        } else if (levelHelper.isTrimUnlock()) {
            mLayoutTrim.setVisibility(View.VISIBLE);
            mTextUnlockTrim.setText(AppUtils.getString(R.string.text_unlock_badge, new Object[]{profile.getLevel() + 1}));
            // The badge is drawn only while the fragment still has a context.
            if (getContext() != null) {
                mImageBadgeLevelTrim.setImageDrawable(Level.Companion.getBadgeDrawable(getContext(), profile.getLevel() + 1, Level.LevelType.TYPE_60));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_level_progress;
    }
}
