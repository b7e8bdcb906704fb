/*
 * Links each widget field of a game row's view holder to the view with the matching id in the
 * row's layout, and can later clear those links. The constructor sets all fifteen fields at once.
 * unbind nulls them and then drops the holder, so calling unbind twice fails. Ten lookups also
 * check the widget's class, while the five plain View fields only need the id to exist.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.PlayingFriendsView;
import com.galvibex.android.app.view.TierProgressView;

public class NewGameBottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public NewGameBottomSheetAdapter$ViewHolder_ViewBinding(final NewGameBottomSheetAdapter.ViewHolder target, View source) {
        // Held so that unbind can later reach this holder's fields.
        this.target = target;

        // A missing id or a view of another class stops the bind with a failure that names the
        // field given in quotes.
        target.gameImg = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'gameImg'", BezelImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", LinearLayout.class);
        // Held as a FrameLayout, so the layout must declare a FrameLayout, or a subclass of it, at
        // this id.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'name'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'category'", TextView.class);
        target.tierProgressView = Utils.findRequiredViewAsType(source, R.id.tierProgressView, "field 'tierProgressView'", TierProgressView.class);
        target.playingFriendsView = Utils.findRequiredViewAsType(source, R.id.tier_playing_friends_view, "field 'playingFriendsView'", PlayingFriendsView.class);
        target.lockedGameImage = Utils.findRequiredViewAsType(source, R.id.image_locked_game, "field 'lockedGameImage'", ImageView.class);
        // These tag containers are looked up without a class check because the holder keeps them
        // as plain View.
        target.layoutPremiumGame = Utils.findRequiredView(source, R.id.layout_premium_game, "field 'layoutPremiumGame'");
        target.layoutEarlyAccessGame = Utils.findRequiredView(source, R.id.layout_early_access_game, "field 'layoutEarlyAccessGame'");
        target.layoutNewGame = Utils.findRequiredView(source, R.id.layout_new_game, "field 'layoutNewGame'");
        target.layoutUpdatedGame = Utils.findRequiredView(source, R.id.layout_updated_game, "field 'layoutUpdatedGame'");
        target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, R.id.text_early_access_cost, "field 'textEarlyAccessCost'", TextView.class);
        target.textPremiumCost = Utils.findRequiredViewAsType(source, R.id.text_premium_game_cost, "field 'textPremiumCost'", TextView.class);
        target.layoutGameTags = Utils.findRequiredView(source, R.id.layout_game_tags, "field 'layoutGameTags'");
    }

    @CallSuper
    @Override
    public void unbind() {
        NewGameBottomSheetAdapter.ViewHolder target = this.target;
        // Null here means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gameImg = null;
        target.rootLayout = null;
        target.progressBar = null;
        target.name = null;
        target.category = null;
        target.tierProgressView = null;
        target.playingFriendsView = null;
        target.lockedGameImage = null;
        target.layoutPremiumGame = null;
        target.layoutEarlyAccessGame = null;
        target.layoutNewGame = null;
        target.layoutUpdatedGame = null;
        target.textEarlyAccessCost = null;
        target.textPremiumCost = null;
        target.layoutGameTags = null;

        // Cleared last, after every field, so this object no longer refers to the holder.
        this.target = null;
    }

    private NewGameBottomSheetAdapter.ViewHolder target;
}
