package com.galvibex.android.app.adapter.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.ui.fragment.ChatFragment;
import com.galvibex.android.app.ui.fragment.LeaderboardGroupFragment;
import com.galvibex.android.app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * A public or private group's pages: the chat at 0 and the members' rankings at 1, which also takes the
 * group's details when they load (groupInfoFragment). Pages the pager restores replace the fresh ones, so
 * the chat screen reaches them through chatFragment() and fragments(). These groups have no third page (thirdTabIndex() is -1).
 */
public class GroupChatPagerAdapter extends FragmentPagerAdapter {

    private ChatFragment chatFragment;
    private LeaderboardGroupFragment leaderboardFragment;

    public GroupChatPagerAdapter(FragmentManager fragmentManager, Group group, String openFrom) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        chatFragment = ChatFragment.newInstance(group, openFrom);
        leaderboardFragment = LeaderboardGroupFragment.newInstance(group);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments().get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof ChatFragment) {
            chatFragment = (ChatFragment) item;
        } else if (item instanceof LeaderboardGroupFragment) {
            leaderboardFragment = (LeaderboardGroupFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppUtils.getString(position == chatTabIndex() ? R.string.text_chat : R.string.text_rankings);
    }

    public List<Fragment> fragments() {
        return Arrays.asList(chatFragment, leaderboardFragment);
    }

    public ChatFragment chatFragment() {
        return chatFragment;
    }

    public LeaderboardGroupFragment groupInfoFragment() {
        return leaderboardFragment;
    }

    public int chatTabIndex() {
        return 0;
    }

    public int leaderboardTabIndex() {
        return 1;
    }

    public int thirdTabIndex() {
        return -1;
    }
}
