/*
 * Runs the rankings screen: a tab strip over a pager of child pages, a search bar that opens
 * central search, and a toolbar friends action. setupViews runs once per view creation and wires
 * the adapter, tabs and search click. While started, the fragment listens on the default EventBus,
 * where a ShowTiersHintEvent marks the tiers hint as pending. The tab listener then shows the hint
 * when the first tab is selected, at most once per user. refresh forwards to every Refreshable
 * page, and scrollToTop jumps the pager to page 0.
 */
package com.galvibex.android.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.pager.LeaderboardPagerAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.helper.listener.Refreshable;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.persistence.event.ShowTiersHintEvent;
import com.galvibex.android.app.ui.activity.CentralSearchActivity;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.ui.fragment.base.BaseScreenFragment;
import com.galvibex.android.app.ui.fragment.dialog.TiersHintDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

public class LeaderboardFragment extends BaseScreenFragment implements Refreshable, LeaderboardFollowingFragment.ScrollToTopListener {

    public static final String TAG = AppUtils.getTag(LeaderboardFragment.class);

    @BindView(R.id.layout_tabs)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.search_view)
    View mSearchLayout;

    /**
     * Null until setupViews runs, which is why refresh checks it before use.
     */
    private LeaderboardPagerAdapter pagerAdapter;
    private BaseDragDialogFragment tiersHintDialog;

    /**
     * Set only by onShowTiersHint and never cleared here, so each later selection of tab 0 calls
     * showTiersHint; repeats are held back by the per-user preference key instead.
     */
    private boolean tiersHintPending = false;

    public static LeaderboardFragment newInstance() {
        return new LeaderboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews reads the bound view fields, so it must run after the superclass has produced
        // the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupViews();

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    public String getScreenName() {
        return "Rankings Section";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so ShowTiersHintEvent reaches
        // onShowTiersHint only while the fragment is started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checked on every resume so the friends icon picks up a notification flag changed
        // elsewhere; item 0 is expected to be the friends entry from menu_search_friends.
        if (PreferenceHelper.getBoolean("pref_show_friends_notification", false)) {
            getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_add_friends_notification);
        } else {
            getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_ab_add_friends);
        }
    }

    private void setupViews() {
        setupToolbar();

        pagerAdapter = new LeaderboardPagerAdapter(getChildFragmentManager());
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate pages and refresh can reach each one.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // Only the first tab shows the hint, and only after the event has arrived.
                if (position == 0 && tiersHintPending) {
                    showTiersHint();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Opens on the second page; this selection is not page 0, so it never triggers the hint.
        mViewPager.setCurrentItem(1);

        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CentralSearchActivity.start(getActivity());
            }
        });
    }

    private void setupToolbar() {
        inflateMenu(R.menu.menu_search_friends);
        setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;

                // Only action_friends is handled; any other item returns false, so the click is
                // left to other handlers.
                switch (item.getItemId()) {
                    case R.id.action_friends:
                        startActivity(new Intent(getActivity(), FriendsActivity.class));
                        handled = true;
                        break;
                }

                return handled;
            }
        });
    }

    private void showTiersHint() {
        // Three times the pixel size of 56dp plus that of 28dp; for example, if dpToPx(56) gives
        // 112 and dpToPx(28) gives 56, the margin is 392.
        final int margin = AppUtils.dpToPx(56) * 3 + AppUtils.dpToPx(28);
        tiersHintDialog = TiersHintDialogFragment.newInstance(margin);
        int userId = Profile.getLoggedInUser().getId();
        // Keyed by user id, so each account sees the hint once; user 42 gives
        // "pref_tier_hint_shown_42".
        String key = "pref_tier_hint_shown_" + userId;

        final boolean isFinishing = getActivity().isFinishing();

        // Shows only when the activity is not finishing, the global switch (default true) is on,
        // and this user's key is unset; the key is written right after show so the next call skips
        // it.
        if (!isFinishing && PreferenceHelper.getBoolean("pref_tier_hint_enabled", true)) {
            if (!PreferenceHelper.getBoolean(key)) {
                tiersHintDialog.show(getFragmentManager(), TiersHintDialogFragment.TAG);
                PreferenceHelper.putBoolean(key, true);
            }
        }
    }

    /**
     * MAIN delivery runs the handler on the main thread, so it can touch fragment state directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTiersHint(ShowTiersHintEvent event) {
        tiersHintPending = true;
    }

    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            // Pages that are not Refreshable are skipped.
            for (Fragment fragment : pagerAdapter.getFragments()) {
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        // The null check covers a call that arrives when no view is bound.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, true);
        }
    }
}
