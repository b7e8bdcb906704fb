/*
 * Binds the photo, name and address views of a BattlefieldsAdapter.ViewHolder from its row layout,
 * and releases them on unbind. The constructor looks up the three ids under source and stores
 * them. unbind nulls the same three fields and throws if it has already run.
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

public class BattlefieldsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BattlefieldsAdapter.ViewHolder holder;

    @UiThread
    public BattlefieldsAdapter$ViewHolder_ViewBinding(BattlefieldsAdapter.ViewHolder target, View source) {
        holder = target;

        // imagePlace only needs to be an ImageView. A missing id or a view of another class makes
        // the lookup throw IllegalStateException.
        target.imagePlace = Utils.findRequiredViewAsType(source, R.id.image_place, "field 'imagePlace'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BattlefieldsAdapter.ViewHolder target = holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.imagePlace = null;
        target.textName = null;
        target.textAddress = null;
    }
}
