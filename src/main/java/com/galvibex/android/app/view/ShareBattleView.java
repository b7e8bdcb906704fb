/*
 * Renders a battle share card into an inflated layout whose views ButterKnife binds into the
 * fields. setData fills it from a battle and the supplied bitmaps: images, battle name, player
 * count, rank, hamster texts, and how many players the user beat. That number is the battle's user
 * count minus the user's rank, shown both as text naming the first beaten player and as up to
 * three avatars with a "+N" overflow slot. setHamsters can be called afterwards to rewrite only
 * the hamster text.
 */
package com.galvibex.android.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import timber.log.Timber;

public class ShareBattleView extends FrameLayout {

    @BindView(R.id.image_game)
    ImageView mImageGame;

    @BindView(R.id.avatar)
    ImageView mAvatar;

    @BindView(R.id.avatar2)
    ImageView mAvatar2;

    @BindView(R.id.place)
    TextView mPlace;

    @BindView(R.id.people_count)
    TextView mPeopleCount;

    @BindView(R.id.battle_name)
    TextView mBattleName;

    @BindView(R.id.beat_user_layout_3)
    FrameLayout mBeatenUserLayout3;

    @BindView(R.id.beat_user_avatar_3)
    ImageView mBeatenUserAvatar3;

    @BindView(R.id.beat_user_emoticon_3)
    ImageView mBeatenUserEmoticon3;

    @BindView(R.id.beat_user_layout_4)
    FrameLayout mBeatenUserLayout4;

    @BindView(R.id.beat_user_avatar_4)
    ImageView mBeatenUserAvatar4;

    @BindView(R.id.beat_user_emoticon_4)
    ImageView mBeatenUserEmoticon4;

    @BindView(R.id.beat_user_layout_5)
    FrameLayout mBeatenUserLayout5;

    @BindView(R.id.beat_user_avatar_5)
    ImageView mBeatenUserAvatar5;

    @BindView(R.id.beat_user_emoticon_5)
    ImageView mBeatenUserEmoticon5;

    @BindView(R.id.beat_user_layout_6)
    FrameLayout mBeatenUserLayout6;

    @BindView(R.id.beat_user_text_6)
    TextView mBeatenUserText6;

    @BindView(R.id.hamster_layout)
    LinearLayout mHamsterLayout;

    @BindView(R.id.hamster_text)
    TextView mHamsterText;

    @BindView(R.id.defeated_people_layout)
    FrameLayout mBeatenUserLayout;

    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.text_content)
    FlowLayout mTextContent;

    @BindView(R.id.my_hamsters_text)
    TextView mMyHamsters;

    @BindView(R.id.beat_user)
    TextView mBeatUser;

    @BindView(R.id.and)
    TextView mAndText;

    @BindView(R.id.beat_user_count)
    TextView mBeatUsersCount;

    @BindView(R.id.share_image)
    ImageView mBattleImage;

    /**
     * Root of the inflated layout and the view ButterKnife binds from.
     */
    View mRoot;

    public ShareBattleView(@NonNull Context context) {
        super(context);
        inflate();
    }

    public ShareBattleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    public void setData(NewBattle battle, Bitmap avatar, Bitmap returnWithSquareImage, Bitmap battleImage, ArrayList<NewProfile> beatenProfiles, ArrayList<Bitmap> defeatedPeopleImages, int hamsterCount) {
        mBattleImage.setImageBitmap(battleImage);
        mImageGame.setImageBitmap(avatar);
        mAvatar.setImageBitmap(returnWithSquareImage);
        // The same square image fills both avatar slots.
        mAvatar2.setImageBitmap(returnWithSquareImage);
        mBattleName.setText(String.format("%s %s", battle.getName(), getContext().getResources().getString(R.string.text_battle)));

        mPeopleCount.setText(String.valueOf(battle.getUsersCount()));

        // After the calls below, the place view ends visible and the hamster layout is visible
        // only when the user's coins are above 0.
        mHamsterLayout.setVisibility(VISIBLE);
        mPlace.setVisibility(GONE);

        mPlace.setText(AppUtils.formatRank(battle.getMyRanking().getRank()));

        mHamsterLayout.setVisibility(battle.getMyRanking().getCoins() > 0 ? VISIBLE : GONE);

        mHamsterText.setText(AppUtils.getQuantityString(R.plurals.text_feed_story_coins, battle.getMyRanking().getCoins(), battle.getMyRanking().getCoins()));

        mPlace.setVisibility(VISIBLE);

        mContentLayout.setVisibility(VISIBLE);
        // Beaten count example: 10 users with the user at rank 3 gives 7, passed to both the text
        // and the images below.
        mMyHamsters.setText(AppUtils.formatHamsterCount(hamsterCount));

        //Set text
        setBeatenUsersText(beatenProfiles, battle.getUsersCount() - battle.getMyRanking().getRank());

        //Set beaten images
        setBeatenUsersImages(defeatedPeopleImages, battle.getUsersCount() - battle.getMyRanking().getRank());
    }

    public void setHamsters(int hamsters) {
        mContentLayout.setVisibility(VISIBLE);
        mHamsterText.setVisibility(VISIBLE);
        // Uses the same plural resource as setData, so calling this afterwards replaces the
        // coin-based text with this count.
        mHamsterText.setText(AppUtils.getQuantityString(R.plurals.text_feed_story_coins, hamsters, hamsters));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void inflate() {
        // With three arguments this resolves to the static View.inflate, not to this method; the
        // null parent means the layout params are supplied to addView here.
        mRoot = inflate(getContext(), R.layout.view_share_battle, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Binding from mRoot resolves every @BindView id inside the inflated tree; a missing id
        // fails here.
        ButterKnife.bind(this, mRoot);
        addView(mRoot, lp);
    }

    private void setBeatenUsersText(ArrayList<NewProfile> users, int userCount) {
        // With no profiles only the count text remains, showing the full beaten count.
        if (users == null || users.size() == 0) {
            mBeatUser.setVisibility(GONE);
            mAndText.setVisibility(GONE);
            mBeatUsersCount.setText(AppUtils.getString(getContext(), R.string.text_players_small, userCount));
        } else {
            // userCount 0 hides the whole line, 1 shows only the first name, and any other value,
            // negative ones included, names the first player plus the rest: userCount 7 gives the
            // name and 6 players.
            switch (userCount) {
                case 0:
                    mTextContent.setVisibility(GONE);
                    break;
                case 1:
                    AppUtils.hideViews(mAndText, mBeatUsersCount);
                    mBeatUser.setText(users.get(0).getFirstNameWithLastNameOneChar());
                    break;
                default:
                    mBeatUser.setText(users.get(0).getFirstNameWithLastNameOneChar());
                    mBeatUsersCount.setText(AppUtils.getString(getContext(), R.string.text_players_small, (userCount - 1)));
                    break;
            }
        }
    }

    private void setBeatenUsersImages(List<Bitmap> images, int usersSize) {
        // images must not be null; its size, not usersSize, decides how many avatar slots are
        // filled.
        int beatUsersCount = images.size();
        Timber.d("Defeated people: %s", beatUsersCount);

        // Slots fill in order 3, 4, 5, and each branch hides every slot after the last one filled.
        if (beatUsersCount > 0) {
            mBeatenUserAvatar3.setImageBitmap(images.get(0));
            AppUtils.showViews(mBeatenUserEmoticon3, mBeatenUserLayout3);

            if (beatUsersCount > 1) {
                mBeatenUserAvatar4.setImageBitmap(images.get(1));
                AppUtils.showViews(mBeatenUserEmoticon4, mBeatenUserLayout4);

                if (beatUsersCount > 2) {
                    mBeatenUserAvatar5.setImageBitmap(images.get(2));
                    AppUtils.showViews(mBeatenUserEmoticon5, mBeatenUserLayout5);

                    // The overflow counts against the beaten total, not the images: usersSize 7
                    // with three images shows "+" and 4 on two lines, and 3 or fewer hides the
                    // slot.
                    int defeatedLeft = usersSize - 3;

                    if (defeatedLeft > 0) {
                        AppUtils.showViews(mBeatenUserLayout6, mBeatenUserText6);
                        mBeatenUserText6.setText("+\n" + defeatedLeft);
                    } else {
                        AppUtils.hideViews(mBeatenUserLayout6);
                    }
                } else {
                    AppUtils.hideViews(mBeatenUserLayout5, mBeatenUserLayout6);
                }
            } else {
                AppUtils.hideViews(mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
            }
        } else {
            // With no images the whole defeated-people block is hidden, slots included.
            AppUtils.hideViews(mBeatenUserLayout);
        }
    }
}
