/*
 * Binds one feed entry, a game that players the user follows have scores in, to a reusable row
 * view. On first use it inflates the row and caches the child views in a ViewHolder. getView reads
 * the entry's Game each time it runs, so a Game swapped in through onUpdate shows on the next
 * bind. Click handlers pass the current mPosition to the GameActionListener, read at the moment of
 * the click, so a later setPosition reaches handlers already attached. The horizontal score strip
 * uses one shared scroll listener that stops parent views from taking its touches.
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
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.feed.FeedFriendsGame;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

public class FeedFriendsGameItem implements SectionItem, UpdateableSectionItem {
    private Context mContext;
    private FeedFriendsGame mFeedItem;
    private GameActionListener<Game> mListener;
    /**
     * Handed back with every listener callback; mutable so the item can follow its row when
     * positions shift.
     */
    private int mPosition;
    /**
     * Set by the caller and used here only to pick the background shadow; whether the score strip
     * shows depends on the score list itself.
     */
    private boolean mHasScores;

    public FeedFriendsGameItem(final Context context, final FeedFriendsGame feedItem, int position, GameActionListener<Game> listener, boolean hasScores) {
        this.mContext = context;
        this.mFeedItem = feedItem;
        this.mPosition = position;
        this.mListener = listener;
        this.mHasScores = hasScores;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        // The enum ordinal serves as the view type, so each row kind gets its own integer;
        // reordering the enum changes these numbers.
        return FeedViewTypes.ViewType.FEED_FRIENDS_GAME_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A recycled view is taken to come from this same layout, because its tag is cast straight
        // to ViewHolder; a view from another row kind would fail that cast.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_friends_game, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Game item = mFeedItem.getGame();

        final int favourites = item.getFavourites();

        // Top-only shadow when a score strip is expected below the card, full shadow when the card
        // stands alone.
        int layoutBgResId = R.drawable.shadow_top_white;
        if(!mHasScores) {
            layoutBgResId = R.drawable.shadow_full_white;
        }
        holder.layoutRoot.setBackgroundResource(layoutBgResId);

        ImageLoader.loadImage(holder.gameImage, item.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadLogo(holder.devLogo, item.getDeveloper().getLogo(), R.drawable.ic_placeholder_dev);
        holder.gameName.setText(item.getName());
        holder.devName.setText(item.getDeveloper().getName());

        // Add the player's own score next to the scores of followed users, in a copy of the list
        final List<Score> scores = new ArrayList<>();
        // The own score is appended only when followed scores exist, so the list holds either
        // nothing or at least two entries; for example, three followed scores give four entries.
        if (!AppUtils.isNullOrEmpty(item.getMyFollowingScores())) {
            scores.addAll(item.getMyFollowingScores());
            scores.add(AppUtils.createFollowingScore(item.getMyScore()));
        }
        // A new adapter is built on every bind, because a recycled strip may still show the
        // previous item's scores.
        holder.list.setAdapter(new FollowingScoresAdapter2(mContext, scores));
        holder.list.setOnScrollListener(mScrollListener);
        // A tap on any score opens the same game; the tapped row's position and id are ignored.
        holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                AppUtils.openGame(mContext, item.getId(), item.getName(), item);
            }

        });
        // Shown only when the list holds more than one score, which by the rule above means at
        // least one followed score; an empty list of size 0 hides it.
        holder.list.setVisibility((scores.size()>1 ? View.VISIBLE : View.GONE));

        holder.textPlaysCount.setText(AppUtils.formatPlays(item.getGamePlays()));
        // Concatenating with an empty string produces text; passing the int itself to setText
        // would be read as a string resource id.
        holder.textFavouritesCount.setText("" + favourites);
        holder.buttonFavourite.setActivated(item.isFavoured());

        // Every listener is set again on each bind, because a recycled view still carries the
        // handlers of the item it showed before.
        holder.layoutGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPlayClick(item, mPosition);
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

        // The empty handler still makes the developer row clickable, so taps on its bare area are
        // consumed by the row and not passed up to its parents.
        holder.rowDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMoreClick(item, mPosition);
            }
        });

        holder.buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the favourite flag and moves the count by one before telling the listener:
                // not favoured with 7 becomes favoured with 8, and favoured with 7 becomes 6. The
                // button state and count text are not redrawn here.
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
        // The handlers read this field when clicked, so a change here reaches listeners that are
        // already attached.
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onUpdate(Object data) {
        // Only a Game replaces the entry's game; null and other types are ignored. The views
        // change on the next getView.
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
            // Runs on each scroll callback. The request travels up through every ancestor for the
            // current touch gesture, so it is made again each time.
            ViewParent p = view.getParent();
            if (p != null) {
                p.requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    /**
     * Holds the child views found once at inflation, so rebinding a recycled row skips the
     * lookups. Each cast must match the widget type in the layout.
     */
    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public LinearLayout rowDeveloper;
        public FrameLayout layoutGame;
        public PEWImageView gameImage;
        public ImageView devLogo;
        public TextView gameName;
        public TextView devName;
        public HListView list;
        public TextView textPlaysCount;
        public TextView textFavouritesCount;
        public ImageView buttonFavourite;
        public ImageView buttonMore;

        public ViewHolder(View v) {
            layoutRoot = (LinearLayout) v.findViewById(R.id.layout_root);
            layoutGame = (FrameLayout) v.findViewById(R.id.layout_game);
            rowDeveloper = (LinearLayout) v.findViewById(R.id.layout_developer);
            gameImage = (PEWImageView) v.findViewById(R.id.image_game);
            devLogo = (ImageView) v.findViewById(R.id.image_dev_logo);
            gameName = (TextView) v.findViewById(R.id.text_game_name);
            devName = (TextView) v.findViewById(R.id.text_game_developer);
            buttonMore = (ImageView) v.findViewById(R.id.btn_more);
            list = (HListView) v.findViewById(R.id.list);
            buttonFavourite = (ImageView) v.findViewById(R.id.button_favourite);
            textFavouritesCount = (TextView) v.findViewById(R.id.text_favourites_count);
            textPlaysCount = (TextView) v.findViewById(R.id.text_game_plays);
        }
    }
}
