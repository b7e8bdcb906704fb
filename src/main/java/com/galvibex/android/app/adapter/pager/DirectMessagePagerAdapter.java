/*
 * Backs a one-page pager holding a single chat fragment. The fragment is made in the constructor
 * and returned for any position. When the fragment manager already holds the page, for example
 * after the screen is recreated, instantiateItem returns that fragment instead, and the field is
 * switched to it so chatFragment() gives the one on screen.
 */
package com.galvibex.android.app.adapter.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.ui.fragment.ChatFragment;
import com.galvibex.android.app.util.AppUtils;

/**
 * A one-to-one conversation's page: the chat, made once so the chat screen reaches it through
 * chatFragment(). A conversation has no second page (secondTabIndex() is -1).
 */
public class DirectMessagePagerAdapter extends FragmentPagerAdapter {

    private ChatFragment chatFragment;

    public DirectMessagePagerAdapter(FragmentManager fragmentManager, Group group, String openFrom) {
        // Only the shown page is resumed, and with a single page that is always the chat.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        chatFragment = ChatFragment.newInstance(group, openFrom);
    }

    @Override
    public Fragment getItem(int position) {
        return chatFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof ChatFragment) {
            chatFragment = (ChatFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppUtils.getString(R.string.text_chat);
    }

    public ChatFragment chatFragment() {
        return chatFragment;
    }

    public int chatTabIndex() {
        return 0;
    }

    /**
     * -1 is not a valid page index and marks that there is no second page.
     */
    public int secondTabIndex() {
        return -1;
    }
}
