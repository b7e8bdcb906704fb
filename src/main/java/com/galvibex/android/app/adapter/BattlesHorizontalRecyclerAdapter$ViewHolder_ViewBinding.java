/*
 * Connects the seven views of a BattlesHorizontalRecyclerAdapter.ViewHolder to ids in the battle
 * card layout, and clears them on unbind. Construction performs every lookup at once. unbind may
 * run only once, and afterwards the holder's view fields are null.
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

public class BattlesHorizontalRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BattlesHorizontalRecyclerAdapter.ViewHolder holder;

    @UiThread
    public BattlesHorizontalRecyclerAdapter$ViewHolder_ViewBinding(BattlesHorizontalRecyclerAdapter.ViewHolder target, View source) {
        holder = target;

        target.imagePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'imagePromo'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
        target.imageAuthor = Utils.findRequiredViewAsType(source, R.id.image_author, "field 'imageAuthor'", ImageView.class);
        // Some field names differ from their ids: timeLeft reads text_time_left and
        // textBattleHamstersCount reads text_battle_hamsters. A rename must therefore change both
        // this class and the holder's annotations.
        target.timeLeft = Utils.findRequiredViewAsType(source, R.id.text_time_left, "field 'timeLeft'", TextView.class);
        target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textFollowersCount'", TextView.class);
        target.textBattleHamstersCount = Utils.findRequiredViewAsType(source, R.id.text_battle_hamsters, "field 'textBattleHamstersCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BattlesHorizontalRecyclerAdapter.ViewHolder target = holder;
        // Throwing on a null holder turns a second unbind into an immediate error instead of a
        // silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.imagePromo = null;
        target.textName = null;
        target.textAuthor = null;
        target.imageAuthor = null;
        target.timeLeft = null;
        target.textFollowersCount = null;
        target.textBattleHamstersCount = null;
    }
}
