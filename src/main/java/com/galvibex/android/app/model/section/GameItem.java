/*
 * Renders one game row with its image, name, formatted play count and an optional bottom divider.
 * One constructor takes a Game directly, and the other wraps a NewGame in a Game and always shows
 * the divider. getGame exposes the stored Game so the owner can act on a tapped row.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class GameItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    private Game mGame;
    /**
     * Set by each constructor; getView shows the bottom divider only when this is true.
     */
    private boolean mShowDivider = true;

    public GameItem(Context context, Game game, boolean showDivider) {
        mContextRef = new WeakReference<>(context);
        mGame = game;
        mShowDivider = showDivider;
    }

    // The search screen's rows: a game the search found (QUERY) or a recent one (RECENT)
    public enum Type {
        QUERY, RECENT
    }

    /**
     * Wraps the NewGame through Game's own constructor and shows the divider.
     */
    public GameItem(Context context, com.galvibex.android.app.model.NewGame game, Type type) {
        this(context, new Game(game), true);
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FOUNDED_GAME_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_game_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The loader gets the weakly held Context, which is null once that Context has been
        // collected, with the game placeholder as the fallback resource.
        ImageLoader.load(mContextRef.get(), holder.image, mGame.getImage(), R.drawable.ic_game_placeholder);
        holder.name.setText(mGame.getName());
        // The play count goes through AppUtils.formatGamePlays rather than being printed raw.
        holder.plays.setText(AppUtils.formatGamePlays(mGame.getGamePlays()));
        // Visibility is set on every bind, so a recycled row never keeps the previous item's
        // divider state.
        holder.divider.setVisibility(mShowDivider ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    public Game getGame() {
        return mGame;
    }

    private static class ViewHolder {
        public BezelImageView image;
        public TextView name;
        public TextView plays;
        public View divider;

        public ViewHolder(View v) {
            image = (BezelImageView) v.findViewById(R.id.image_game);
            name = (TextView) v.findViewById(R.id.text_name);
            plays = (TextView) v.findViewById(R.id.text_game_plays);
            divider = v.findViewById(R.id.view_bottom_divider);
        }
    }
}
