/*
 * Shows the rankings of one battle in two tabs, overall and following, under a collapsing toolbar
 * that carries the battle's name and image. The battle arrives either as a serialized object or as
 * an id and name, from which a minimal NewBattle is built before any view is set up. While the
 * activity is alive it listens on the default EventBus for BattleRankingScrollEvent. For the tab
 * on screen, it pins the logged-in user's own ranking row at the top or the bottom, or hides both
 * rows. Changing page asks the newly shown fragment to send its scroll event again, so the pinned
 * row follows the new tab.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.pager.BattleResultsPagerAdapter;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.persistence.event.BattleRankingScrollEvent;
import com.galvibex.android.app.helper.AppBarLayoutHelper;
import com.galvibex.android.app.helper.listener.TabSelectedListener;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.NewBattleRanking;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.ui.fragment.BattleRankingsFollowingFragment;
import com.galvibex.android.app.ui.fragment.BattleRankingsOverallFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.NoScrollableViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BattleResultsActivity extends EndlessRecyclerActivity {

    @BindView(R.id.layout_collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.layout_appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.image_top)
    ImageView mImageTop;
    @BindView(R.id.layout_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    NoScrollableViewPager mViewPager;
    @BindView(R.id.layout_my_top_result)
    View mViewTopResult;
    @BindView(R.id.layout_my_bottom_result)
    View mViewBottomResult;

    /**
     * Views inside the included top row. The top and bottom rows use the same ids, so
     * bindTopResultViews searches only inside mViewTopResult.
     */
    LinearLayout topResultLayout;
    BezelImageView topProfileImage;
    ImageView topBadgeImage;
    TextView topNameText;
    TextView topRankText;
    TextView topCoinsText;
    TextView topScoreText;
    TextView topInviteButton;

    /**
     * Same set of views for the bottom row, searched only inside mViewBottomResult.
     */
    LinearLayout bottomResultLayout;
    BezelImageView bottomProfileImage;
    ImageView bottomBadgeImage;
    TextView bottomNameText;
    TextView bottomRankText;
    TextView bottomCoinsText;
    TextView bottomScoreText;
    TextView bottomInviteButton;

    /**
     * Set in onCreate before setupViews, either from the extra or built from the id and name
     * extras.
     */
    private NewBattle battle;
    /**
     * Captured once in onCreate and used to fill both pinned rows; the click handlers compare its
     * id against a fresh Profile.getLoggedInUser() call.
     */
    private Profile loggedInProfile;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context, NewBattle battle) {
        Intent intent = new Intent(context, BattleResultsActivity.class);
        intent.putExtra("extra_battle", battle);
        context.startActivity(intent);
    }

    /** The details screen names the battle by id and name; "my results" lets the user invite. */
    public static void start(Context context, int battleId, String battleName, boolean myResults) {
        // The id travels as an int, while NewBattle stores it as a String; onCreate converts it
        // with String.valueOf.
        context.startActivity(new Intent(context, BattleResultsActivity.class).putExtra("extra_battle_id", battleId)
                .putExtra("extra_battle_name", battleName).putExtra("extra_can_invite", myResults));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battle_results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null when the activity was started through the id and name variant of start,
        // which selects the fallback below.
        battle = (NewBattle) getIntent().getSerializableExtra("extra_battle");
        if (battle == null) {
            battle = new NewBattle();
            // A missing id extra reads as 0, so the battle id becomes the string "0".
            battle.setId(String.valueOf(getIntent().getIntExtra("extra_battle_id", 0)));
            battle.setName(String.valueOf(getIntent().getStringExtra("extra_battle_name")));
        }
        loggedInProfile = Profile.getLoggedInUser();

        setToolbarTitle("");

        // Must run after battle is assigned, because setupViews reads its name, image and id.
        setupViews();
        // The pinned row follows the tabs' scroll events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy to mirror the register in onCreate; otherwise the bus
        // keeps a reference to the destroyed activity and keeps delivering events to it.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupViews() {
        bindTopResultViews();
        bindBottomResultViews();

        // A battle named "Spring" gets the title "Spring " followed by the text_battle string.
        mCollapsingToolbarLayout.setTitle(battle.getName() + " " + getResources().getString(R.string.text_battle));
        mCollapsingToolbarLayout.setExpandedTitleTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        final String battleImage = battle.getBattleImage();
        ImageLoader.load(this, mImageTop, battleImage, R.drawable.ic_game_placeholder);

        mViewPager.setAdapter(new BattleResultsPagerAdapter(getSupportFragmentManager(), battle.getId(), battle));
        // The tab labels come from the adapter's page titles, and selecting a tab moves the pager.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the following tab and page 0 is overall; onShowMyRankingEvent uses the
                // same mapping. Any other position falls into the overall branch.
                if (position == 1) {
                    BattleRankingsFollowingFragment fragment = (BattleRankingsFollowingFragment) ((BattleResultsPagerAdapter) mViewPager.getAdapter()).getItem(1);
                    fragment.refreshScrollEvent();
                } else {
                    BattleRankingsOverallFragment fragment = (BattleRankingsOverallFragment) ((BattleResultsPagerAdapter) mViewPager.getAdapter()).getItem(0);
                    fragment.resendScrollEvent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state){}
        });

        mTabLayout.addOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppUtils.playSound(R.raw.sound_tap_on_toolbar);
            }
        });

        // Every offset state change sets the same default elevation, so the app bar keeps a fixed
        // elevation while it collapses and expands.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayoutHelper() {
            @Override
            protected void onStateChanged(State state, int verticalOffset, int totalScrollRange) {
                float elevation =  AppUtils.getDimension(BattleResultsActivity.this, R.dimen.default_elevation);
                ViewCompat.setElevation(mAppBarLayout, elevation);
            }
        });
    }

    /**
     * findViewById is called on the included row, not the activity, because both rows share these
     * ids.
     */
    private void bindTopResultViews() {
        topResultLayout = mViewTopResult.findViewById(R.id.layout_my_ranking);
        topProfileImage = mViewTopResult.findViewById(R.id.image_profile);
        topBadgeImage = mViewTopResult.findViewById(R.id.image_badge_level);
        topNameText = mViewTopResult.findViewById(R.id.text_name);
        topRankText = mViewTopResult.findViewById(R.id.text_rank);
        topCoinsText = mViewTopResult.findViewById(R.id.text_hamsters);
        topScoreText = mViewTopResult.findViewById(R.id.text_points);
        topInviteButton = mViewTopResult.findViewById(R.id.button_invite);
    }

    private void bindBottomResultViews() {
        bottomResultLayout = mViewBottomResult.findViewById(R.id.layout_my_ranking);
        bottomProfileImage = mViewBottomResult.findViewById(R.id.image_profile);
        bottomBadgeImage = mViewBottomResult.findViewById(R.id.image_badge_level);
        bottomNameText = mViewBottomResult.findViewById(R.id.text_name);
        bottomRankText = mViewBottomResult.findViewById(R.id.text_rank);
        bottomCoinsText = mViewBottomResult.findViewById(R.id.text_hamsters);
        bottomScoreText = mViewBottomResult.findViewById(R.id.text_points);
        bottomInviteButton = mViewBottomResult.findViewById(R.id.button_invite);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // On an OK result the list is reloaded through the base class refresh(); other result
            // codes and request codes do nothing here.
            case 24028:
                if (resultCode == RESULT_OK) {
                    data.getIntArrayExtra("extra_followers_ids");
                    refresh();
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMyRankingEvent(BattleRankingScrollEvent event) {
        // Only react to events coming from the tab that is currently shown
        if ((mViewPager.getCurrentItem() == 1 && event.isFollowing()) || (mViewPager.getCurrentItem() == 0 && !event.isFollowing())) {

            // One row is shown and the other hidden. If both flags were set, the bottom branch
            // runs second and leaves only the bottom row visible.
            if (event.isTopResult()) {
                AppUtils.hide(mViewBottomResult);
                AppUtils.show(mViewTopResult);

                final NewBattleRanking ranking = event.getRanking();

                topResultLayout.setBackgroundColor(AppUtils.getColor(R.color.ranking_me_bg));

                topNameText.setText(loggedInProfile.getFullName());
                topNameText.setVisibility(TextUtils.isEmpty(loggedInProfile.getFullName()) ? View.GONE : View.VISIBLE);
                // Coins get a plus sign, so 15 shows as "+15"; a value of 0 hides the field below.
                topCoinsText.setText("+" + String.valueOf(ranking.getCoins()));
                topScoreText.setText(String.valueOf(ranking.getScore()));

                String profileImage = loggedInProfile.getPhoto();
                ImageLoader.load(this, topProfileImage, profileImage, R.drawable.ic_avatar_placeholder);

                topBadgeImage.setImageDrawable(Level.Companion.getLevelDrawable(this, loggedInProfile.getLevel(), Level.LevelType.TYPE_16));

                // Both fields are shown first, so a coins field hidden by an earlier zero-coin
                // event comes back when coins are non-zero.
                AppUtils.show(topScoreText, topCoinsText);

                if (ranking.getCoins() == 0) {
                    AppUtils.hide(topCoinsText);
                }

                topRankText.setText(AppUtils.formatRank(ranking.getRank()));

                // The listener is replaced on every event and always opens the logged-in user's
                // profile.
                topResultLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no user logged in now, currentUserId is 0, so isMyProfile is true
                        // only if the stored profile id is also 0.
                        int currentUserId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                        int userId = loggedInProfile.getId();
                        boolean isMyProfile = userId == currentUserId;
                        ProfileActivity.start(BattleResultsActivity.this, isMyProfile, userId);
                    }
                });
            }

            if (event.isBottomResult()) {
                AppUtils.hide(mViewTopResult);
                AppUtils.show(mViewBottomResult);

                final NewBattleRanking ranking = event.getRanking();

                // Same filling as the top row, except the name field stays visible even when the
                // name is empty.
                bottomResultLayout.setBackgroundColor(AppUtils.getColor(R.color.ranking_me_bg));

                bottomScoreText.setText(String.valueOf(ranking.getScore()));
                bottomCoinsText.setText("+" + String.valueOf(ranking.getCoins()));

                String profileImage = loggedInProfile.getPhoto();
                ImageLoader.load(this, bottomProfileImage, profileImage, R.drawable.ic_avatar_placeholder);

                bottomBadgeImage.setImageDrawable(Level.Companion.getLevelDrawable(this, loggedInProfile.getLevel(), Level.LevelType.TYPE_16));

                bottomNameText.setText(loggedInProfile.getFullName());
                AppUtils.show(bottomScoreText, bottomCoinsText);
                if (ranking.getCoins() == 0) {
                    AppUtils.hide(bottomCoinsText);
                }
                bottomRankText.setText(AppUtils.formatRank(ranking.getRank()));

                bottomResultLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentUserId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                        int userId = loggedInProfile .getId();
                        boolean isMyProfile = userId == currentUserId;
                        ProfileActivity.start(BattleResultsActivity.this, isMyProfile, userId);
                    }
                });
            }

            // With neither flag set, both pinned rows are hidden.
            if (!event.isBottomResult() && !event.isTopResult()) {
                AppUtils.hide(mViewBottomResult, mViewTopResult);
            }
        }
    }
}
