package com.galvibex.android.app.ui.fragment.base;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of a section screen of the older Home (rankings): its name, which is also its title, and
 * the toolbar of its layout with the screen's menu.
 */
public abstract class BaseScreenFragment extends BaseFragment {

    public abstract String getScreenName();

    @Override
    public String getScreenTitle() {
        return getScreenName();
    }

    @Nullable
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected void inflateMenu(int menuRes) {
        if (mToolbar != null) {
            mToolbar.inflateMenu(menuRes);
        }
    }

    protected void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        if (mToolbar != null) {
            mToolbar.setOnMenuItemClickListener(listener);
        }
    }
}
