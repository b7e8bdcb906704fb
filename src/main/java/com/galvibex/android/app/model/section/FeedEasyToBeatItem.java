/*
 * Shows one game the user has played: its name, the user's score, the game image, and a horizontal
 * HListView of followed players' scores for that game through a FollowingScoresAdapter. Tapping
 * the play button, the image or the name area sends onGameClick with index 0 to the listener. The
 * play button is hidden when AppUtils reports the game as locked. While the inner list scrolls, a
 * shared scroll listener asks the parent views not to take over the touch stream.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.adapter.FollowingScoresAdapter;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.view.BezelImageView;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.lang.ref.WeakReference;

public class FeedEasyToBeatItem implements SectionItem {

    private Game mItem;

    /**
     * When true, the top divider is hidden so the first game has no line above it.
     */
    private boolean mIsFirstGame;
    private boolean mIsLastItem;

    /**
     * A weak reference, so the item does not keep the context alive; the adapter gets whatever
     * get() returns at bind time.
     */
    private WeakReference<Context> mContextRef;
    private GameActionListener<Game> mListener;

    public FeedEasyToBeatItem(Context context, Game item, boolean isFirstGame, GameActionListener<Game> listener, boolean isLastItem) {
        mItem = item;
        mIsFirstGame = isFirstGame;
        mContextRef = new WeakReference<>(context);
        mListener = listener;

        mIsLastItem = isLastItem;
    }

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.FEED_EASY_TO_BEAT_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_easy_to_beat, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the play button follows the lock state; the image and name still call onGameClick.
        boolean isGameLocked = AppUtils.isGameLocked(mItem);

        holder.layoutRoot.setBackgroundResource(mIsLastItem ? R.drawable.shadow_bottom_white : R.drawable.shadow_center_white);

        holder.topDivider.setVisibility(mIsFirstGame ? View.GONE : View.VISIBLE);

        holder.textGameName.setText(mItem.getName());
        holder.textScore.setText("" + mItem.getMyScore());

        ImageLoader.loadImageWithPlaceholder(holder.imageGame, mItem.getImage(), R.drawable.ic_game_placeholder);

        // GONE views receive no clicks, so the listener set below only fires when the game is
        // unlocked.
        holder.layoutPlay.setVisibility(!isGameLocked ? View.VISIBLE : View.GONE);
        holder.layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click source passes index 0, so the listener cannot tell from it which
                // view was tapped.
                mListener.onGameClick(mItem, 0);
            }
        });
        holder.imageGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGameClick(mItem, 0);
            }
        });
        holder.layoutGameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGameClick(mItem, 0);
            }
        });

        // A new adapter is built on every bind from this game's following scores and the user's
        // own score, so a recycled row never shows another game's list.
        holder.list.setAdapter(new FollowingScoresAdapter(mContextRef.get(), mItem.getMyFollowingScores(), mItem.getMyScore()));
        holder.list.setOnScrollListener(mScrollListener);
        // Looks up the list's current adapter when clicked, so the click goes to the adapter from
        // the latest bind.
        holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                ((FollowingScoresAdapter)holder.list.getAdapter()).onRowClick(position);
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        // No key, so this item carries no identity the adapter could look up.
        return null;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        // Position is fixed at 0 and setPosition ignores its argument.
        return 0;
    }

    // Keeps the parent list from intercepting touches while the horizontal list scrolls
    private final AbsHListView.OnScrollListener mScrollListener = new AbsHListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsHListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The parent is null while the list is detached, and then there is nothing to ask.
            ViewParent parent = view.getParent();
            if (parent != null) {
                // Android clears this request at the start of each new touch gesture, so it is
                // sent again on every scroll callback.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    /**
     * Caches the child views of one easy-to-beat row, including the inner horizontal list.
     */
    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public LinearLayout layoutGameName;
        public FrameLayout layoutPlay;
        public View topDivider;
        public BezelImageView imageGame;
        public TextView textGameName;
        public TextView textScore;
        public HListView list;

        public ViewHolder(View root) {
            layoutRoot = (LinearLayout) root.findViewById(R.id.layout_root);
            layoutGameName = (LinearLayout) root.findViewById(R.id.layout_game_name);
            layoutPlay = (FrameLayout) root.findViewById(R.id.layout_play);
            topDivider = root.findViewById(R.id.view_top_divider);
            imageGame = (BezelImageView) root.findViewById(R.id.image_game);
            textGameName = (TextView) root.findViewById(R.id.text_game_name);
            textScore = (TextView) root.findViewById(R.id.text_score);
            list = (HListView) root.findViewById(R.id.list);
        }
    }
}
