/*
 * Binds one feed entry, a game that may be locked behind invitations, to a reusable row.
 * AppUtils.isGameLocked decides whether the card shows an invite panel or the normal game info.
 * The same lock state sets the play button image, what a tap on that button does, the background
 * shadow and whether the score strip shows. Scores come from withMyScore, which builds a fresh
 * list on each bind and leaves the Game's own list untouched. Handlers read mPosition when clicked
 * and getView rereads the entry's Game, so setPosition and onUpdate take effect through existing
 * handlers and the next bind.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.fmsirvent.ParallaxEverywhere.PEWImageView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.adapter.FollowingScoresAdapter2;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.feed.FeedLockedGame;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

public class FeedLockedGameItem implements SectionItem, UpdateableSectionItem {
    private Context mContext;
    private FeedLockedGame mFeedItem;
    private GameActionListener<Game> mListener;
    private int mPosition;
    /**
     * Set by the caller; together with the lock state it picks the background shadow, but it does
     * not control the strip.
     */
    private boolean mHasScores;

    public FeedLockedGameItem(Context context, FeedLockedGame feedItem, GameActionListener<Game> listener, int position, boolean hasScores) {
        this.mContext = context;
        this.mFeedItem = feedItem;
        this.mListener = listener;
        this.mPosition = position;
        this.mHasScores = hasScores;
    }

    // Add the player's own score next to the scores of followed users, in a copy of the list
    private static <T> ArrayList<T> withMyScore(List<T> scores, T myScore) {
        // A null input becomes an empty list, and the own score is added only to a non-empty copy.
        // The result has 0 or at least 2 entries; for example, 2 followed scores give 3.
        ArrayList<T> copy = scores != null ? new ArrayList<>(scores) : new ArrayList<>();
        if (!copy.isEmpty()) {
            copy.add(myScore);
        }
        return copy;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        // The enum ordinal serves as this row kind's view type; reordering the enum changes it.
        return FeedViewTypes.ViewType.FEED_LOCKED_GAME_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A recycled view is taken to come from this layout, because its tag is cast straight to
        // ViewHolder; a view from another row kind would fail the cast.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_locked_game, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Game item = mFeedItem.getGame();

        final int favourites = item.getFavourites();

        // Read once per bind. The handlers below capture this value, so a change in lock state
        // shows only after the next getView.
        final boolean isGameLocked = AppUtils.isGameLocked(item);

        // Passed twice to the plural lookup: once as the quantity that picks the form and once as
        // the argument that fills the text. For example, 1 selects the singular form and 3 the
        // plural.
        final int invitations = item.getInvitationsToNeed();

        // The play button image follows the lock state, matching the action its click handler
        // chooses below.
        final int buttonPlayBg = !isGameLocked ? R.drawable.btn_feed_play : R.drawable.ic_game_locked;

        int layoutBgResId = R.drawable.shadow_top_white;
        // Full shadow when the game is locked, because the strip is hidden then, or when the
        // caller reports no scores.
        if(isGameLocked || !mHasScores) {
            layoutBgResId = R.drawable.shadow_full_white;
        }
        holder.layoutRoot.setBackgroundResource(layoutBgResId);

        ImageLoader.loadImage(holder.gameImage, item.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadLogo(holder.devLogo, item.getDeveloper().getLogo(), R.drawable.ic_placeholder_dev);
        holder.gameName.setText(item.getName());
        holder.devName.setText(item.getDeveloper().getName());
        holder.textInvite.setText(AppUtils.getQuantityString(R.plurals.text_invite_and_play, invitations, invitations));
        holder.buttonPlay.setImageBitmap(ImageLoader.loadBitmap(buttonPlayBg));

        // The invite panel and the game info are exclusive: exactly one is visible for a given
        // lock state.
        holder.layoutInvite.setVisibility(!isGameLocked ? View.GONE : View.VISIBLE);
        holder.layoutGameInfo.setVisibility(!isGameLocked ? View.VISIBLE : View.GONE);

        // The adapter gets a fresh list from withMyScore, so binding never changes the Game's
        // followed-score list.
        holder.list.setAdapter(new FollowingScoresAdapter2(mContext,
                withMyScore(item.getMyFollowingScores(), AppUtils.createFollowingScore(item.getMyScore()))));
        holder.list.setOnScrollListener(mScrollListener);
        holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                AppUtils.openGame(mContext, item.getId(), item.getName(), item);
            }

        });
        // Shown only for an unlocked game with at least one followed score; a locked game hides
        // the strip even when scores exist.
        holder.list.setVisibility((!isGameLocked && !AppUtils.isNullOrEmpty(item.getMyFollowingScores()) ? View.VISIBLE : View.GONE));

        holder.buttonFavourite.setActivated(item.isFavoured());
        // Concatenating with an empty string produces text; an int passed to setText would be read
        // as a resource id.
        holder.textFavouritesCount.setText("" + favourites);
        holder.textPlaysCount.setText(AppUtils.formatPlays(item.getGamePlays()));

        // One button serves both states: when unlocked it starts play, and when locked it asks for
        // invitations, using the lock state captured at bind time.
        holder.buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isGameLocked) {
                    mListener.onPlayClick(item, mPosition);
                } else {
                    mListener.onInviteClick(item, mPosition);
                }
            }
        });

        holder.gameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onGameInfoClick(item, mPosition);
            }
        });

        holder.devName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onGameInfoClick(item, mPosition);
            }
        });

        holder.devLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onGameInfoClick(item, mPosition);
            }
        });

        // The invite button always asks for invitations, whatever the lock state.
        holder.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onInviteClick(item, mPosition);
            }
        });

        // The empty handler makes the developer row clickable, so taps on its bare area stop there
        // and are not passed up to its parents.
        holder.rowDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and moves the count by one before notifying the listener: not
                // favoured with 0 becomes favoured with 1. The button and count text are not
                // redrawn here.
                boolean status = item.isFavoured();
                int favourites = item.getFavourites();
                item.setFavoured(!status);
                item.setFavourites(!status ? favourites + 1 : favourites - 1);
                mListener.onFavouriteClick(item, mPosition);
            }
        });

        return convertView;
    }

    @Override
    public void setPosition(int position) {
        // The handlers read this field when clicked, so a new position reaches listeners already
        // attached.
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Returns the held entry itself, whose Game onUpdate may have replaced.
     */
    public FeedLockedGame getFeedItem() {
        return mFeedItem;
    }

    @Override
    public void onUpdate(Object data) {
        // Only a Game replaces the entry's game; null and other types are ignored until the next
        // bind.
        if (data != null && data instanceof Game) {
            mFeedItem.setGame((Game) data);
        }
    }

    // Keeps the parent list from taking over touches while the horizontal list scrolls
    private final AbsHListView.OnScrollListener mScrollListener = new AbsHListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsHListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsHListView view, int first, int count, int total) {
            // Runs on each scroll callback and asks every ancestor not to intercept the current
            // gesture, so the request is repeated on every call.
            ViewParent p = view.getParent();
            if (p != null) {
                p.requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    /**
     * Caches the child views found at inflation, including the invite parts, so a recycled row
     * skips the lookups. The casts must match the layout's widget types.
     */
    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public FrameLayout layoutGame;
        public LinearLayout layoutInvite;
        public LinearLayout layoutGameInfo;
        public LinearLayout rowDeveloper;
        public PEWImageView gameImage;
        public ImageView devLogo;
        public TextView gameName;
        public TextView devName;
        public TextView textInvite;
        public TextView buttonInvite;
        public ImageView buttonPlay;
        public HListView list;
        public ImageView buttonFavourite;
        public TextView textFavouritesCount;
        public TextView textPlaysCount;

        public ViewHolder(View v) {
            layoutRoot = (LinearLayout) v.findViewById(R.id.layout_root);
            layoutGame = (FrameLayout) v.findViewById(R.id.layout_game);
            layoutInvite = (LinearLayout) v.findViewById(R.id.layout_invite);
            layoutGameInfo = (LinearLayout) v.findViewById(R.id.layout_game_info);
            rowDeveloper = (LinearLayout) v.findViewById(R.id.layout_developer);
            gameImage = (PEWImageView) v.findViewById(R.id.image_game);
            devLogo = (ImageView) v.findViewById(R.id.image_dev_logo);
            gameName = (TextView) v.findViewById(R.id.text_game_name);
            devName = (TextView) v.findViewById(R.id.text_game_developer);
            textInvite = (TextView) v.findViewById(R.id.text_invite);
            buttonInvite = (TextView) v.findViewById(R.id.btn_invite);
            buttonPlay = (ImageView) v.findViewById(R.id.btn_play);
            list = (HListView) v.findViewById(R.id.list);
            buttonFavourite = (ImageView) v.findViewById(R.id.button_favourite);
            textFavouritesCount = (TextView) v.findViewById(R.id.text_favourites_count);
            textPlaysCount = (TextView) v.findViewById(R.id.text_game_plays);
        }
    }
}
