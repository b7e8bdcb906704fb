/*
 * Binds one game entry of the feed to a reusable row view and forwards the row's taps to a
 * GameActionListener. The constructor first makes sure the game's following-scores list holds the
 * player's own score. getView then feeds that list to a horizontal list, which is shown only when
 * it has more than one entry. getView inflates the row once, keeps its child views in a ViewHolder
 * stored as the view tag, and on every bind resets text, images and listeners from the current
 * Game. Click handlers read mPosition when tapped, so setPosition changes the index later taps
 * report, and onUpdate swaps in a new Game for the next bind.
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
import com.galvibex.android.app.model.feed.FeedNewGame;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

public class FeedNewGameItem implements SectionItem, UpdateableSectionItem {

	/**
	 * Holds the Game this row shows; onUpdate replaces the Game inside it, not the feed item
	 * itself.
	 */
	private FeedNewGame mFeedItem;
	private int mPosition;
	/**
	 * Picks the row background in getView: true selects the drawable with only a top shadow, false
	 * the full shadow.
	 */
	private boolean mHasScores;

	private Context mContext;
    private GameActionListener<Game> mListener;

	public FeedNewGameItem(Context context, FeedNewGame newItem, int position, GameActionListener<Game> listener, boolean hasScores) {
		this.mContext = context;
		this.mFeedItem = newItem;
		this.mPosition = position;
        this.mListener = listener;
		this.mHasScores = hasScores;
		
		// make sure the player's own score is part of the following scores
		if (!AppUtils.containsMyScore(mFeedItem.getGame().getMyFollowingScores())) {
			int myScore = newItem.getGame().getMyScore();
			mFeedItem.getGame().getMyFollowingScores().add(AppUtils.createMyScore(myScore));
		}
	}

	@Override
	public int getViewType() {
		// The ordinal tells the adapter which layout this row uses, so a recycled view handed back
		// here should come from this same item type.
		return FeedViewTypes.ViewType.FEED_NEW_GAME_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// A null convertView means nothing can be reused: the layout is inflated without attaching
		// it to parent, and its child lookups are done once and kept in the tag. Otherwise the tag
		// is cast back, which holds only for views made by the first branch.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.section_feed_new_game, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// DATA
		final Game item = mFeedItem.getGame();
		int favouritesCount = item.getFavourites();
		
		holder.layoutRoot.setBackgroundResource(mHasScores ? R.drawable.shadow_top_white : R.drawable.shadow_full_white);

        ImageLoader.loadImage(holder.gameImage, item.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadIcon(holder.devLogo, item.getDeveloper().getLogo(), R.drawable.ic_placeholder_dev);

        holder.gameName.setText(item.getName());
        holder.devName.setText(item.getDeveloper().getName());


        // A fresh adapter is built on each bind over the Game's live list. A tap on any score
        // opens the game's leaderboard; the tapped position is not used.
        holder.list.setAdapter(new FollowingScoresAdapter2(mContext, item.getMyFollowingScores()));
        holder.list.setOnScrollListener(mScrollListener);
        holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.openLeaderboard(mContext, item.getId(), item.getName(), item);
            }
        });

        // Shown only with two or more entries. For example, a list holding just the own-score
        // entry added in the constructor has size 1 and stays hidden.
        holder.list.setVisibility(item.getMyFollowingScores().size() > 1 ? View.VISIBLE : View.GONE);
		holder.buttonFavourite.setActivated(item.isFavoured());
		// Appending "" turns the int into its decimal text, e.g. 12 becomes "12".
		holder.textFavouritesCount.setText(favouritesCount + "");
		holder.textPlaysCount.setText(AppUtils.formatCount(item.getGamePlays()));

        // click listeners
        holder.layoutGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onGameClick(item, mPosition);
            }
        });
        // The name, the developer name and the developer logo all report the same detail click.
        holder.gameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDetailClick(item, mPosition);
            }
        });
        holder.devName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDetailClick(item, mPosition);
            }
        });
        holder.devLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDetailClick(item, mPosition);
            }
        });
        holder.buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMoreClick(item, mPosition);
            }
        });
        // The empty handler still makes the developer row clickable, so taps on it are taken here
        // and do nothing.
        holder.rowDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the favoured flag and moves the count by one in the same direction: 7
                // while unfavoured becomes 8 and favoured. Then it notifies the listener. The
                // button and count views are not changed here; they show the new values on the
                // next getView.
                boolean newStatus = !item.isFavoured();
                int favouritesCount = item.getFavourites();
                item.setFavoured(newStatus);
                item.setFavourites(newStatus ? ++favouritesCount : --favouritesCount);
                mListener.onFavouriteClick(item, mPosition);
            }
        });

		return convertView;
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public void setPosition(int position) {
		// Only changes the index that later taps report; views already bound keep their content.
		this.mPosition = position;
	}

	@Override
	public int getPosition() {
		return mPosition;	
	}
	
	@Override
	public void onUpdate(Object newItem) {
		// Null and anything that is not a Game are ignored; a Game is stored in the feed item and
		// appears on the next bind.
		if (newItem != null) {
			if (newItem instanceof Game) {
				mFeedItem.setGame((Game) newItem);
			}
		}
	}

    /**
     * Caches the row's child views so a recycled row skips the findViewById calls; each field is
     * set once in the constructor.
     */
    private static class ViewHolder {

        public LinearLayout layoutRoot;
        public FrameLayout layoutGame;
        public LinearLayout rowDeveloper;
        public PEWImageView gameImage;
        public ImageView devLogo;
        public TextView gameName;
        public TextView devName;
        public ImageView buttonMore;
        public HListView list;
        public ImageView buttonFavourite;
        public TextView textFavouritesCount;
        public TextView textPlaysCount;

        public ViewHolder(View view) {
            this.layoutRoot = (LinearLayout) view.findViewById(R.id.layout_root);
            this.layoutGame = (FrameLayout) view.findViewById(R.id.layout_game);
            this.rowDeveloper = (LinearLayout) view.findViewById(R.id.layout_developer);
            this.gameImage = (PEWImageView) view.findViewById(R.id.image_game);
            this.devLogo = (ImageView) view.findViewById(R.id.image_dev_logo);
            this.gameName = (TextView) view.findViewById(R.id.text_game_name);
            this.devName = (TextView) view.findViewById(R.id.text_game_developer);
            this.buttonMore = (ImageView) view.findViewById(R.id.btn_more);
            this.list = (HListView) view.findViewById(R.id.list);
            this.buttonFavourite = (ImageView) view.findViewById(R.id.button_favourite);
            this.textFavouritesCount = (TextView) view.findViewById(R.id.text_favourites_count);
            this.textPlaysCount = (TextView) view.findViewById(R.id.text_game_plays);
        }
    }

	/**
	 * A single listener per item, shared by every list this item binds.
	 */
	private final AbsHListView.OnScrollListener mScrollListener =  new AbsHListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsHListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // keep the parent from taking over the horizontal scroll
            ViewParent p = view.getParent();
            // Runs on every scroll callback, so the request is repeated while scrolling. The list
            // may have no parent yet, hence the null check.
            if (p != null) {
                p.requestDisallowInterceptTouchEvent(true);
            }
        }
    };
}
