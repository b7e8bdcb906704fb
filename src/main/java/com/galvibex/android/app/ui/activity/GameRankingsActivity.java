/*
 * Shows one game's leaderboard: a collapsing header with the game image and either tier progress
 * or a tag banner, a tab/pager pair of ranking pages, and pinned rows showing the current player's
 * own ranking. onCreate reads the game and options from the launch intent and hands them to
 * setupViews. setupViews wires the header, tabs and FAB. Ranking pages post RankingScrollEvent on
 * the main thread, and onShowMyRankingEvent fills whichever pinned row the event asks for. Tab 0
 * holds the tiers, so the tier widgets, the stars text and the tier chips in the pinned rows all
 * jump to it.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.pager.RankingsPagerAdapter;
import com.galvibex.android.app.event.ui.RankingScrollEvent;
import com.galvibex.android.app.helper.AppBarOffsetListener;
import com.galvibex.android.app.helper.listener.TabSelectedListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GroupParent;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.model.Tier;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.NoScrollableViewPager;
import com.galvibex.android.app.view.TierProgressView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GameRankingsActivity extends BaseActivity2 {
    /**
     * Read from the intent in onCreate and defaults to -1 when the extra is absent. It keys the
     * pager adapter, the tier lookup and the offline-download check.
     */
    private int gameId;

    @BindView(R.id.layout_collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.layout_appBar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.image_top)
    ImageView mImageTop;

    @BindView(R.id.layout_tabs)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    NoScrollableViewPager mViewPager;

    @BindView(R.id.fab)
    FloatingActionButton mFAB;

    @BindView(R.id.layout_my_top_result)
    View mViewTopResult;

    @BindView(R.id.layout_my_bottom_result)
    View mViewBottomResult;

    /**
     * The top* and bottom* fields are not bound by annotations; bindTopResult and bindBottomResult
     * fill them from the two included result layouts before any ranking event can use them.
     */
    private TextView topNickname;

    private BezelImageView topProfileImage;

    private ImageView topBadgeImage;

    private TextView topRankingPosition;

    private TextView topTier;

    private TextView topStars;

    private LinearLayout topTierLayout;

    private LinearLayout topContentLayout;

    private LinearLayout bottomContentLayout;

    private TextView bottomNickname;

    private BezelImageView bottomProfileImage;

    private ImageView bottomBadgeImage;

    private TextView bottomRankingPosition;

    private TextView bottomTier;

    private TextView bottomStars;

    private LinearLayout bottomTierLayout;

    @BindView(R.id.tier_progress)
    TierProgressView mTierProgressView;

    @BindView(R.id.layout_tiers)
    LinearLayout mLayoutTiers;

    @BindView(R.id.text_stars)
    TextView mTextStars;

    private String gameName;

    private Game game;

    @BindView(R.id.game_layout_premium)
    View layoutPremiumGame;

    @BindView(R.id.game_layout_early_access)
    View layoutEarlyAccessGame;

    @BindView(R.id.game_layout_new)
    View layoutNewGame;

    @BindView(R.id.game_layout_updated)
    View layoutUpdatedGame;

    @BindView(R.id.text_ea_cost)
    TextView textEarlyAccessCost;

    @BindView(R.id.text_premium_cost)
    TextView textPremiumCost;

    @BindView(R.id.layout_game_state)
    View layoutGameTags;

    /**
     * When true the FAB is hidden, so this screen offers no second route into the game it was
     * opened from.
     */
    private boolean fromGameDetail = false;


    /**
     * Plain launch: the FAB stays visible and the default ranking tab is selected.
     */
    public static void start(Context context, Game game) {
        startWithOptions(context, false, game, false);
    }

    /**
     * The game id and name travel as separate extras beside the whole Parcelable game; onCreate
     * reads each of them back independently.
     */
    public static void startWithOptions(Context context, boolean fromGameDetail, Game game, boolean openTiersTab) {
        Intent intent = new Intent(context, GameRankingsActivity.class);
        intent.putExtra("extra_from_game_detail", fromGameDetail);
        intent.putExtra("extra_game_id", game.getId());
        intent.putExtra("extra_game_name", game.getName());
        // The cast picks the Parcelable overload of putExtra, which getParcelableExtra in onCreate
        // relies on.
        intent.putExtra("extra_game", (Parcelable) game);
        intent.putExtra("key_show_tiers", openTiersTab);
        // With this flag an existing instance is brought forward and receives the intent in
        // onNewIntent rather than onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = getIntent().getParcelableExtra("extra_game");
        fromGameDetail = getIntent().getBooleanExtra("extra_from_game_detail", false);
        gameId = getIntent().getIntExtra("extra_game_id", -1);
        gameName = getIntent().getStringExtra("extra_game_name");
        boolean openTiersTab = getIntent().getBooleanExtra("key_show_tiers", false);
        // The toolbar gets an empty title because the collapsing layout shows the game name
        // instead.
        setupToolbar("");
        setupViews(openTiersTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent");
        // Clears the reorder flag so the relaunch is not handled as a reorder of this same
        // instance again. Finishing afterwards lets the new intent's extras go through onCreate.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    private void setupViews(boolean openTiersTab) {
        // Both pinned rows are resolved first because the tab listener and ranking events
        // reference their child views.
        bindTopResult();
        bindBottomResult();

        mCollapsingToolbarLayout.setTitle(gameName);
        mCollapsingToolbarLayout.setExpandedTitleTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        ImageLoader.loadImage(this, mImageTop, game.getImage(), R.drawable.ic_game_placeholder);
        // A player who has scored, or a game with no tag (null or empty), goes straight to tier
        // progress. Only a scoreless game with a tag reaches the switch, so updateGameTagState
        // never switches on a null tag from here.
        if (game.getMyScore() > 0 || TextUtils.isEmpty(game.getTag())) {
            showTierProgress();
        } else {
            updateGameTagState();
        }

        // The adapter gets the player's current tier along with the game id.
        mViewPager.setAdapter(new RankingsPagerAdapter(getSupportFragmentManager(), gameId, game.getMyTier()));
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild nearby pages.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.addOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppUtils.playSound(R.raw.sound_tap_on_toolbar);
                // Für Tab "Tiers" wird "Me Top" und "Me Bottom" ausgeblendet
                if (tab.getPosition() == 0) {
                    AppUtils.hideViews(mViewBottomResult, mViewTopResult);
                }
            }
        });

        // Tab 0 is the tiers tab and tab 1 the first ranking page. Selecting it here also fires
        // the listener above, including its tap sound.
        int position = openTiersTab ? 0 : 1;
        mTabLayout.getTabAt(position).select();

        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            protected void onStateChanged(OffsetState state, int verticalOffset, int scrollRange) {
                // The same default elevation is reapplied on every state change, whatever state or
                // offset is reported.
                float floatElevation = AppUtils.getDimension(GameRankingsActivity.this, R.dimen.default_elevation);
                ViewCompat.setElevation(mAppBarLayout, floatElevation);
            }
        });

        mFAB.setOnClickListener(this::onFabClick);
        mFAB.setVisibility(fromGameDetail ? View.GONE : View.VISIBLE);
    }

    private void onFabClick(View v) {
        // Blocks the launch only when both checks fail. For example, offline with the game
        // downloaded still proceeds.
        if (!AppUtils.isNetworkAvailable() && !CoverAnimations.isGameDownloaded(gameId)) { // Network not available
            Toaster.show(AppUtils.getString(R.string.msg_game_not_available_offline));
            return;
        }
        // With the full game object available it is passed on directly; otherwise only the id is
        // used, with an empty parent array.
        if (game != null) {
            GameActivity.start(this, game, new ScreenName("game leaderboard", "floating action button", null, -1));
        } else {
            GameActivity.startById(this, gameId, new ScreenName("game leaderboard", "floating action button", null, -1),
                    new GroupParent[0]);
        }
    }

    private void updateGameTagState() {
        // For "early_access" and "premium", an unlocked game shows tier progress like any untagged
        // game, while a locked one shows its banner with the price to open. "new" and "updated"
        // always show their banner. Any other tag falls back to tier progress. Each banner branch
        // hides the other banners and the tier layout.
        switch (game.getTag()) {
            case "early_access":
                if (game.isAlreadyUnlocked()) {
                    showTierProgress();
                } else {
                    AppUtils.showViews(layoutEarlyAccessGame, layoutGameTags);
                    AppUtils.hideViews(layoutPremiumGame, layoutNewGame, layoutUpdatedGame, mLayoutTiers);
                    textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                }
                break;
            case "premium":
                if (game.isAlreadyUnlocked()) {
                    showTierProgress();
                } else {
                    AppUtils.showViews(layoutPremiumGame, layoutGameTags);
                    AppUtils.hideViews(layoutEarlyAccessGame, layoutNewGame, layoutUpdatedGame, mLayoutTiers);
                    textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                }
                break;
            case "new":
                AppUtils.showViews(layoutNewGame, layoutGameTags);
                AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, layoutUpdatedGame, mLayoutTiers);
                break;
            case "updated":
                AppUtils.showViews(layoutUpdatedGame, layoutGameTags);
                AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, mLayoutTiers);
                break;
            default:
                showTierProgress();
                break;
        }
    }

    /**
     * Shows the tier block and hides every tag banner; it is the common end state for scored,
     * untagged, unlocked or unrecognised-tag games.
     */
    public void showTierProgress() {
        mTierProgressView.setData(game.getMyTier());
        // Set the gained and maximum stars
        List<Tier> tiersList = Tier.Companion.getGameTiers(gameId);
        // With no tier list for the game, the stars text is hidden instead of showing a partial
        // count.
        if (tiersList != null) {
            int gainedTotalStars = Tier.Companion.getGainedExpFromTiers(tiersList, game.getMyTier());
            // The maximum is the same sum taken with 20 in place of the player's tier. For
            // example, 45 gained and 120 maximum display as "45/120".
            int maxStars = Tier.Companion.getGainedExpFromTiers(tiersList, 20);
            mTextStars.setText(gainedTotalStars + "/" + maxStars);
            AppUtils.showViews(mTextStars);
        } else {
            AppUtils.hideViews(mTextStars);
        }

        AppUtils.showViews(mLayoutTiers);
        AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, layoutUpdatedGame, layoutGameTags);
    }

    /**
     * Both included layouts use the same child ids, so searching inside each container returns
     * that container's own copy.
     */
    private void bindTopResult() {
        topContentLayout = (LinearLayout) mViewTopResult.findViewById(R.id.layout_content);
        topProfileImage = (BezelImageView) mViewTopResult.findViewById(R.id.image_profile);
        topBadgeImage = (ImageView) mViewTopResult.findViewById(R.id.image_badge_level);
        topNickname = (TextView) mViewTopResult.findViewById(R.id.text_nickname);
        topRankingPosition = (TextView) mViewTopResult.findViewById(R.id.text_ranking_position);
        topTier = (TextView) mViewTopResult.findViewById(R.id.text_tier);
        topStars = (TextView) mViewTopResult.findViewById(R.id.text_ranking_stars);
        topTierLayout = (LinearLayout) mViewTopResult.findViewById(R.id.layout_tier);
    }

    private void bindBottomResult() {
        bottomContentLayout = (LinearLayout) mViewBottomResult.findViewById(R.id.layout_content);
        bottomProfileImage = (BezelImageView) mViewBottomResult.findViewById(R.id.image_profile);
        bottomBadgeImage = (ImageView) mViewBottomResult.findViewById(R.id.image_badge_level);
        bottomNickname = (TextView) mViewBottomResult.findViewById(R.id.text_nickname);
        bottomRankingPosition = (TextView) mViewBottomResult.findViewById(R.id.text_ranking_position);
        bottomTier = (TextView) mViewBottomResult.findViewById(R.id.text_tier);
        bottomStars = (TextView) mViewBottomResult.findViewById(R.id.text_ranking_stars);
        bottomTierLayout = (LinearLayout) mViewBottomResult.findViewById(R.id.layout_tier);
    }

    /**
     * Runs on the main thread because it touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMyRankingEvent(final RankingScrollEvent rankingEvent) {
        // Acts only when the event's page matches the visible pager item: the first ranking page
        // at item 1, the other at item 2. Events from an off-screen page are ignored.
        if ((mViewPager.getCurrentItem() == 1 && rankingEvent.isForFirstRankingPage()) || (mViewPager.getCurrentItem() == 2 && !rankingEvent.isForFirstRankingPage())) {
            if (rankingEvent.isShowTopResult()) {
                AppUtils.showViews(mViewTopResult);
                AppUtils.hideViews(mViewBottomResult);
                final Ranking topRanking = rankingEvent.getRanking();
                topContentLayout.setBackgroundColor(AppUtils.getColor(R.color.ranking_me_bg));
                topNickname.setText(topRanking.getPlayer().getFullName());
                topNickname.setVisibility(!TextUtils.isEmpty(topRanking.getPlayer().getFullName()) ? View.VISIBLE : View.GONE);
                // A score of zero or below shows "-" rather than the number.
                topStars.setText(topRanking.getScore() > 0 ? "" + topRanking.getScore() : "-");
                ImageLoader.loadImage(this, topProfileImage, topRanking.getPlayer().getPhoto(), R.drawable.ic_avatar_placeholder);
                topBadgeImage.setImageDrawable(AppUtils.getLevelBadge(GameRankingsActivity.this, topRanking.getPlayer().getLevel()));
                topRankingPosition.setText(AppUtils.formatPosition(topRanking.getPosition()));
                // A tier of 0 hides the tier chip; tapping the chip jumps to the tiers tab.
                topTierLayout.setVisibility(topRanking.getTier() != 0 ? View.VISIBLE : View.GONE);
                topTier.setText(topRanking.getTier() + "");

                topTierLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTabLayout.getTabAt(0).select();
                    }
                });

                topContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A ranking with a story opens its comments. Otherwise another player's
                        // profile opens, and tapping your own row with no story does nothing.
                        if (topRanking.hasStory()) {
                            CommentsActivity.start(GameRankingsActivity.this, topRanking.getStoryId());
                        } else if (Profile.getLoggedInUser().getId() != topRanking.getPlayer().getId()) {
                            ProfileActivity.start(GameRankingsActivity.this, false, topRanking.getPlayer().getId());
                        }
                    }
                });
            }

            // Checked after the top branch, so if both flags are set the bottom row ends up shown
            // and the top row hidden.
            if (rankingEvent.isShowBottomResult()) {
                AppUtils.showViews(mViewBottomResult);
                AppUtils.hideViews(mViewTopResult);
                final Ranking ranking = rankingEvent.getRanking();
                bottomContentLayout.setBackgroundColor(AppUtils.getColor(R.color.ranking_me_bg));
                bottomNickname.setText(ranking.getPlayer().getFullName());
                bottomNickname.setVisibility(!TextUtils.isEmpty(ranking.getPlayer().getFullName()) ? View.VISIBLE : View.GONE);
                bottomStars.setText(ranking.getScore() > 0 ? "" + ranking.getScore() : "-");
                ImageLoader.loadImage(this, bottomProfileImage, ranking.getPlayer().getPhoto(), R.drawable.ic_avatar_placeholder);
                bottomBadgeImage.setImageDrawable(AppUtils.getLevelBadge(GameRankingsActivity.this, ranking.getPlayer().getLevel()));
                bottomRankingPosition.setText(AppUtils.formatPosition(ranking.getPosition()));
                bottomTierLayout.setVisibility(ranking.getTier() != 0 ? View.VISIBLE : View.GONE);
                bottomTier.setText(ranking.getTier() + "");
                bottomTierLayout.setOnClickListener(this::selectTiersTab);
                bottomContentLayout.setOnClickListener(v -> openPlayerProfile(ranking, v));
            }

            // With neither flag set, both pinned rows are hidden.
            if (!rankingEvent.isShowBottomResult() && !rankingEvent.isShowTopResult()) {
                AppUtils.hideViews(mViewBottomResult, mViewTopResult);
            }
        }
    }

    private void selectTiersTab(View v) {
        mTabLayout.getTabAt(0).select();
    }

    /**
     * Same rule as the top row's click handler: story first, then another player's profile,
     * otherwise nothing.
     */
    private void openPlayerProfile(Ranking ranking, View v) {
        if (ranking.hasStory()) {
            CommentsActivity.start(GameRankingsActivity.this, ranking.getStoryId());
        } else if (Profile.getLoggedInUser().getId() != ranking.getPlayer().getId()) {
            ProfileActivity.start(GameRankingsActivity.this, false, ranking.getPlayer().getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_rankings;
    }

    /**
     * Bound through the view binding class, which calls this from debounced click listeners on
     * both views.
     */
    @OnClick({R.id.tier_progress, R.id.text_stars})
    public void showTiersTab() {
        mTabLayout.getTabAt(0).select();
    }
}
