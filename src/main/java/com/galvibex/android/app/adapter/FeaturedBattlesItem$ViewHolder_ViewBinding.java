/*
 * Connects a FeaturedBattlesItem.ViewHolder to the ten views of a featured battle row, and later
 * releases them. The constructor finds the root, the promo image, three game images, the name, the
 * author's photo and name, the players count and the time-left text by id. unbind clears all of
 * them and the stored holder.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FeaturedBattlesItem$ViewHolder_ViewBinding implements Unbinder {
    private FeaturedBattlesItem.ViewHolder target;

    @UiThread
    public FeaturedBattlesItem$ViewHolder_ViewBinding(FeaturedBattlesItem.ViewHolder target, View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        // The promo view is only required to be an ImageView, while the game and author images
        // must be BezelImageView.
        target.imagePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'imagePromo'", ImageView.class);
        target.imageGame1 = Utils.findRequiredViewAsType(source, R.id.image_game_1, "field 'imageGame1'", BezelImageView.class);
        target.imageGame2 = Utils.findRequiredViewAsType(source, R.id.image_game_2, "field 'imageGame2'", BezelImageView.class);
        target.imageGame3 = Utils.findRequiredViewAsType(source, R.id.image_game_3, "field 'imageGame3'", BezelImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.imageAuthor = Utils.findRequiredViewAsType(source, R.id.image_author, "field 'imageAuthor'", BezelImageView.class);
        target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_battle_author, "field 'textAuthor'", TextView.class);
        // The text_followers_count view is stored as textPlayersCount, and the item writes the
        // battle's players count into it.
        target.textPlayersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textPlayersCount'", TextView.class);
        target.textTimeToEnd = Utils.findRequiredViewAsType(source, R.id.text_time_to_end, "field 'textTimeToEnd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedBattlesItem.ViewHolder target = this.target;
        // A repeated unbind throws because the holder was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.imagePromo = null;
        target.imageGame1 = null;
        target.imageGame2 = null;
        target.imageGame3 = null;
        target.textName = null;
        target.imageAuthor = null;
        target.textAuthor = null;
        target.textPlayersCount = null;
        target.textTimeToEnd = null;
    }
}
