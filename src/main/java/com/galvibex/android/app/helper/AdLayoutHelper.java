package com.galvibex.android.app.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galvibex.android.app.R;

/**
 * The older game screen's ad layer: init inflates the layer (a full-size frame the ad views are
 * placed in), which the screen puts beneath its game container's other views.
 */
public class AdLayoutHelper {

    private View view;

    public void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_game_ad_layer, new FrameLayout(context), false);
    }

    public View getView() {
        return view;
    }
}
