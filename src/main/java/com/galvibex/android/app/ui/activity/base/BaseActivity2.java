package com.galvibex.android.app.ui.activity.base;

import androidx.appcompat.app.ActionBar;

import com.galvibex.android.app.client.LegacyApi;

/**
 * Base of the older screens of the second generation (battles, grid and swipe lists, rankings):
 * a NetworkActivity that also runs the old REST requests (getRequestManager, the RoboSpice request
 * manager's place; getSpiceManager is its older name), shows the shared progress bar while a
 * screen loads, sets the action bar's title or custom view and the status bar's colour. Requests still running end with the screen.
 */
public abstract class BaseActivity2 extends NetworkActivity {

    private LegacyApi requestManager;

    protected LegacyApi getRequestManager() {
        if (requestManager == null) {
            requestManager = new LegacyApi(this);
        }
        return requestManager;
    }

    protected LegacyApi getSpiceManager() {
        return getRequestManager();
    }

    protected void showProgress() {
        showLoading();
    }

    protected void hideProgress() {
        hideLoading();
    }

    protected void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onDestroy() {
        if (requestManager != null) {
            requestManager.close();
        }
        super.onDestroy();
    }
}
