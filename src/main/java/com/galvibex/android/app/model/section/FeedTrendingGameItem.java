/*
 * Builds and binds one feed row for a trending game: its image, developer row, a horizontal strip
 * of followed players' scores, and favourite and play counters. The constructor appends the user's
 * own score to the game's following-scores list when that list already has entries. getView
 * inflates or reuses the row through a tagged ViewHolder and routes every click to the
 * GameActionListener with the current position. onUpdate swaps in a new Game, which the next
 * getView call renders, and the favourite button changes the shared Game before the listener hears
 * of it.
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

import com.fmsirvent.ParallaxEverywhere.PEWImageView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.adapter.FollowingScoresAdapter2;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.feed.FeedTrendingGame;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

public class FeedTrendingGameItem implements SectionItem, UpdateableSectionItem {

    private Context mContext;
    private int mPosition;
    /**
     * Holds the Game that getView reads on every bind; onUpdate replaces it.
     */
    private FeedTrendingGame mFeedItem;
    /**
     * Only picks the root background: a top-shadow drawable when true, a full-shadow drawable when
     * false.
     */
    private boolean mHasScores;
    private GameActionListener<Game> mListener;

    public FeedTrendingGameItem(Context context, FeedTrendingGame feedItem, int position,
                                GameActionListener<Game> listener, boolean hasScores) {
        mContext = context;
        mFeedItem = feedItem;
        mPosition = position;
        mListener = listener;
        mHasScores = hasScores;
        // add myScore to following scores list
        if (mFeedItem.getGame() != null && !AppUtils.isEmpty(mFeedItem.getGame().getMyFollowingScores())) {
            // The list is extended only when it already has at least one entry, so a game with no
            // followed scores keeps an empty list and its score strip stays hidden.
            int myScore = feedItem.getGame().getMyScore();
            mFeedItem.getGame().getMyFollowingScores().add(AppUtils.createMyScore(myScore));
        }
    }

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.FEED_TRENDING_GAME_ITEM.ordinal();
    }

    @Override
    public String getKey() {
        // This item reports no key.
        return null;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // A recycled row may still show another game, so every view below is reset on each call
        // rather than only on first inflation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_trending_game, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // convenience object
        final Game item = mFeedItem.getGame();

        int favourites = item.getFavourites();

        holder.layoutRoot.setBackgroundResource(mHasScores ? R.drawable.shadow_top_white : R.drawable.shadow_full_white);

        ImageLoader.loadImage(holder.gameImage, item.getImage(), R.drawable.ic_game_placeholder);
        // The developer must be non-null here and in the next lines.
        ImageLoader.loadLogoImage(holder.devLogo, item.getDeveloper().getLogo(), R.drawable.ic_placeholder_dev);

        holder.gameName.setText(item.getName());
        holder.devName.setText(item.getDeveloper().getName());

        // set friends with score list
        holder.list.setAdapter(new FollowingScoresAdapter2(mContext, item.getMyFollowingScores()));
        // Each scroll of the horizontal list stops the vertical feed from taking over the drag.
        holder.list.setOnScrollListener(mScrollListener);
        // Tapping any score opens the full score screen for the game, whatever the tapped
        // position.
        holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                AppUtils.openGameScores(mContext, item.getId(), item.getName(), item);
            }
        });

        // The user's own score is in the list, so the strip shows only if at least one followed
        // score exists: one friend plus the user gives size 2, which is visible.
        holder.list.setVisibility(item.getMyFollowingScores().size() > 1 ? View.VISIBLE : View.GONE);

        // favourites and plays row
        holder.buttonFavourite.setActivated(item.isFavoured());
        // Concatenating with an empty string makes a text value; passing the int directly would
        // make setText look it up as a string resource id.
        holder.textFavouritesCount.setText("" + favourites);
        holder.textPlaysCount.setText(AppUtils.formatNumber(item.getGamePlays()));

        // click listeners
        holder.layoutGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGameClick(item, mPosition);
            }
        });

        holder.gameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDetailClick(item, mPosition);
            }
        });
        holder.devName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDetailClick(item, mPosition);
            }
        });
        holder.devLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDetailClick(item, mPosition);
            }
        });

        holder.buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMoreClick(item, mPosition);
            }
        });
        // Setting even an empty listener makes the developer row clickable, so taps on it outside
        // the name and logo are consumed there.
        holder.rowDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and adjusts the count on the shared Game before notifying:
                // favoured with 10 becomes unfavoured with 9, and unfavoured with 10 becomes
                // favoured with 11. The button state and count text are not changed in this
                // handler.
                final boolean isFavoured = item.isFavoured();
                int favourites = item.getFavourites();

                item.setFavoured(!isFavoured);
                item.setFavourites(isFavoured ? favourites - 1 : favourites + 1);
                mListener.onFavouriteClick(item, mPosition);
            }
        });

        return convertView;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onUpdate(Object data) {
        // Data of any other type is ignored and the current game stays.
        if (data != null && data instanceof Game) {
            mFeedItem.setGame((Game) data);
        }
    }

    /**
     * requestDisallowInterceptTouchEvent passes up through all ancestors, so no enclosing
     * scrolling container intercepts touches while this list scrolls.
     */
    private final AbsHListView.OnScrollListener mScrollListener = new AbsHListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsHListView view, int scrollState) {
            // nothing
        }

        @Override
        public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    /**
     * Caches view lookups for one inflated row; each cast assumes the layout gives that id the
     * matching widget type.
     */
    private static class ViewHolder {

        public LinearLayout layoutRoot;
        public FrameLayout layoutGame;

        public PEWImageView gameImage;
        public TextView gameName;
        public TextView textPlaysCount;

        public ImageView devLogo;
        public LinearLayout rowDeveloper;
        public TextView devName;

        public HListView list;

        public ImageView buttonFavourite;
        public TextView textFavouritesCount;

        public ImageView buttonMore;

        public ViewHolder(View view) {
            layoutRoot = (LinearLayout) view.findViewById(R.id.layout_root);

            layoutGame = (FrameLayout) view.findViewById(R.id.layout_game);
            rowDeveloper = (LinearLayout) view.findViewById(R.id.layout_developer);

            gameImage = (PEWImageView) view.findViewById(R.id.image_game);
            devLogo = (ImageView) view.findViewById(R.id.image_dev_logo);

            gameName = (TextView) view.findViewById(R.id.text_game_name);
            devName = (TextView) view.findViewById(R.id.text_game_developer);

            buttonMore = (ImageView) view.findViewById(R.id.btn_more);

            list = (HListView) view.findViewById(R.id.list);

            buttonFavourite = (ImageView) view.findViewById(R.id.button_favourite);
            textFavouritesCount = (TextView) view.findViewById(R.id.text_favourites_count);

            textPlaysCount = (TextView) view.findViewById(R.id.text_game_plays);
        }
    }
}
