/*
 * Shows the reactions to one feed item as a tab strip over a pager. newInstance packs the feed id
 * and the like and dislike counts into the arguments. onCreateView reads them back after the base
 * view exists and calls setupTabs. setupTabs builds the pager adapter from the feed id and links
 * the tabs to the pager. It then gives each of the first three tabs a custom view with an icon and
 * a count, with the total on the first tab.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.pager.ReactionsPagerAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;

/**
 * ReactionsBottomSheet is bottom sheet dialog fragment used for showing feed item reactions
 */
public class ReactionsBottomSheet extends BaseBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(ReactionsBottomSheet.class);

    @BindView(R.id.layout_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;

    /**
     * Copied from the arguments once in onCreateView and used only to label the tabs; they are not
     * refreshed afterwards.
     */
    private int mLikes;
    private int mDislikes;
    private int mFeedId;

    private ReactionsPagerAdapter mPagerAdapter;

    /**
     * Gets new instance of ReactionsBottomSheet with arguments
     *
     * @return instance of ReactionsBottomSheet
     */
    public static ReactionsBottomSheet newInstance(int feedId, int likes, int dislikes) {
        // Values go through the arguments bundle, which the framework restores when it recreates
        // the fragment.
        ReactionsBottomSheet bottomSheet = new ReactionsBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("key_feed_id", feedId);
        bundle.putInt("key_likes", likes);
        bundle.putInt("key_dislikes", dislikes);
        bottomSheet.setArguments(bundle);

        return bottomSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getArguments is null unless the sheet was built with newInstance or had arguments set; a
        // missing key reads as 0.
        mFeedId = getArguments().getInt("key_feed_id");
        mLikes = getArguments().getInt("key_likes");
        mDislikes = getArguments().getInt("key_dislikes");

        // setupTabs dereferences mViewPager and mTabLayout, so it runs only after
        // super.onCreateView has produced the view.
        setupTabs();

        return view;
    }

    private void setupTabs() {
        // Keeps up to three pages on each side of the current one alive, so moving between the
        // tabs below does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);

        String[] titles = AppUtils.getStringArray(getActivity(), R.array.reactions_pager_adapter_titles);
        // The pages are fragments nested inside this one, so they use the child fragment manager.
        mPagerAdapter = new ReactionsPagerAdapter(getChildFragmentManager(), mFeedId, titles);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views have
        // to be applied after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Every tab gets the same layout, with an image and a title, and the blocks below fill
            // these in by position.
            mTabLayout.getTabAt(i).setCustomView(R.layout.tab_custom_view_reaction);
        }

        // Tab 0 shows only text: the sum is formatted into the string resource. For example, 5
        // likes and 2 dislikes give 7.
        if (mTabLayout.getTabAt(0) != null) {
            ImageView imageView = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.image);
            imageView.setVisibility(View.GONE);

            TextView textView = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.title);
            textView.setText(AppUtils.getString(R.string.text_feed_reaction_all, mLikes + mDislikes));
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        }

        // Tab 1 pairs a heart icon with the like count and tab 2 pairs its icon with the dislike
        // count; a position with no tab is skipped.
        if (mTabLayout.getTabAt(1) != null) {
            ImageView imageView = mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.image);
            imageView.setImageResource(R.drawable.ic_heart_red);

            TextView textView = mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.title);
            textView.setText(String.valueOf(mLikes));
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_replay));
        }

        if (mTabLayout.getTabAt(2) != null) {
            ImageView imageView = mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.image);
            imageView.setImageResource(R.drawable.ic_poop);

            TextView textView = mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.title);
            textView.setText(String.valueOf(mDislikes));
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.brown_poop));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_reactions;
    }

}
