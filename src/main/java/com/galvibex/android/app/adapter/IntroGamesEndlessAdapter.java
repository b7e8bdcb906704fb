/*
 * Supplies list views that each show one game's image, reusing inflated rows through a holder kept
 * in the view's tag.
 */
package com.galvibex.android.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.util.ImageLoader;

/**
 * Adapter for showing games which keep repeating
 */

public class IntroGamesEndlessAdapter extends BaseListAdapter<Game> {

    @Override
    public View getView(int position, View reusableView, ViewGroup parent) {
        ViewHolder vh;
        // A null reusableView means no recycled row; the new row stores its holder as tag so later
        // calls skip inflation and view lookup.
        if (reusableView == null) {
            reusableView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_intro_game, parent, false);
            vh = new ViewHolder(reusableView);
            reusableView.setTag(vh);

        } else {
            vh = (ViewHolder) reusableView.getTag();
        }
        // The position goes through getItemIndex before indexing items rather than being used
        // directly.
        Game item = items.get(getItemIndex(position));
        vh.imageGame.setImageDrawable(ImageLoader.getDrawable(item.getImageId()));
        return reusableView;
    }

    public static class ViewHolder {
        @BindView(R.id.image_game)
        ImageView imageGame;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

}
