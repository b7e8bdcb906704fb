package com.galvibex.android.app.ui.activity.base;

import android.view.View;

/**
 * Base of the older screens that lay themselves out from a layout id and put their own bar across
 * the top: the layout comes from getLayoutResId(), getLayoutId() or, in the oldest ones,
 * layoutId(); setActionBarView places the bar layout (BaseActivity.setActionBarLayout).
 */
public abstract class LayoutActivity extends NetworkActivity {

    /** The screen's layout under its oldest name; 0 when the screen names it otherwise. */
    protected int layoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return layoutId();
    }

    /** Puts the bar layout across the top of the screen and returns it. */
    public View setActionBarView(int layoutId) {
        return setActionBarLayout(layoutId);
    }
}
