/*
 * Shows up to three friend avatars and a caption about which friends are playing. The constructor
 * inflates the layout into this FrameLayout and binds the child views to the fields. setData then
 * resets every avatar slot, shows and loads one slot for each of the first three scores, and picks
 * a caption based on the list size.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Score;

import java.util.List;

public class PlayingFriendsView extends FrameLayout {

    @BindView(R.id.text_playing_friends)
    TextView mTextPlayingFriends;

    @BindView(R.id.layout_friend_1)
    View mLayoutFriend1;
    @BindView(R.id.image_friend_1)
    ImageView mImageFriend1;
    @BindView(R.id.layout_friend_2)
    View mLayoutFriend2;
    @BindView(R.id.image_friend_2)
    ImageView mImageFriend2;
    @BindView(R.id.layout_friend_3)
    View mLayoutFriend3;
    @BindView(R.id.image_friend_3)
    ImageView mImageFriend3;

    /**
     * This is the only constructor, and it has the context-plus-attributes signature that the
     * layout inflater uses.
     */
    public PlayingFriendsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this view. bind(view) therefore fills this object's fields from its own children.
        final View view = FrameLayout.inflate(getContext(), R.layout.view_playing_friends, this);
        ButterKnife.bind(view);
    }

    /**
     * The list must not be null, since size() is called on it right away.
     */
    public void setData(List<Score> topMPlayingFriends) {
        // All slots are hidden first, so avatars from an earlier, larger list do not stay visible.
        AppUtils.hideViews(mLayoutFriend1, mImageFriend1,
                mLayoutFriend2, mImageFriend2,
                mLayoutFriend3, mImageFriend3);

        int numberOfFriends = topMPlayingFriends.size();

        // The cases fall through downward. A size of 3 or more enters default and fills slots 3, 2
        // and 1 from entries 2, 1 and 0, ignoring any entries after the third. A size of 2 enters
        // at case 2 and fills slots 2 and 1. A size of 0 leaves every slot hidden.
        switch (numberOfFriends) {
            case 0:
                break;
            default:
                AppUtils.showViews(mLayoutFriend3, mImageFriend3);
                ImageLoader.load(getContext(), mImageFriend3, topMPlayingFriends.get(2).getPhoto(),
                        R.drawable.ic_avatar_placeholder);
                // fall through
            case 2:
                AppUtils.showViews(mLayoutFriend2, mImageFriend2);
                ImageLoader.load(getContext(), mImageFriend2, topMPlayingFriends.get(1).getPhoto(),
                        R.drawable.ic_avatar_placeholder);
                // fall through
            case 1:
                AppUtils.showViews(mLayoutFriend1, mImageFriend1);
                ImageLoader.load(getContext(), mImageFriend1, topMPlayingFriends.get(0).getPhoto(),
                        R.drawable.ic_avatar_placeholder);
                break;
        }

        // Both captions use the first entry's first name. An empty list leaves the caption text as
        // it was before.
        if (topMPlayingFriends.size() > 1) {
            mTextPlayingFriends.setText(getContext().getString(R.string.text_friend_and_others_play,
                    topMPlayingFriends.get(0).getFirstName()));
        }

        if (topMPlayingFriends.size() == 1) {
            mTextPlayingFriends.setText(getContext().getString(R.string.text_friend_plays,
                    topMPlayingFriends.get(0).getFirstName()));
        }
    }
}
