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

    // The app's preferences (SharedPrefsHelper, injected in NetworkActivity.onCreate) under the
    // name the older game screen reads and writes them
    protected com.galvibex.android.app.common.SharedPrefsHelper prefs;

    // The old REST service the older game screen calls directly (its sharing texts)
    protected com.galvibex.android.app.client.ApiService api;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPrefsHelper();
        com.galvibex.android.app.client.ApiClient.init(getApplicationContext());
        api = com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiService.class);
    }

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

    // The battle details screen's bar (up arrow), its screen kept on while it shows, and
    // linking the user's Facebook or Twitter account (the old REST /login with the social token).
    protected void setHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    protected void setScreenActive(boolean active) {
        if (active) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    protected void connectFacebook(String token, com.octo.android.robospice.request.listener.RequestListener<com.galvibex.android.app.client.response.RegisterResponse> listener) {
        getRequestManager().execute(new com.galvibex.android.app.client.request.RegisterRequest(token), asCallback(listener));
    }

    protected void connectTwitter(String token, String secret, String userId, com.octo.android.robospice.request.listener.RequestListener<com.galvibex.android.app.client.response.RegisterResponse> listener) {
        getRequestManager().execute(new com.galvibex.android.app.client.request.RegisterRequest(token, secret, userId), asCallback(listener));
    }

    private static <T> com.galvibex.android.app.helper.listener.ApiCallback<T> asCallback(final com.octo.android.robospice.request.listener.RequestListener<T> listener) {
        if (listener instanceof com.galvibex.android.app.helper.listener.ApiCallback) {
            return (com.galvibex.android.app.helper.listener.ApiCallback<T>) listener;
        }
        return new com.galvibex.android.app.helper.listener.ApiCallback<T>(null) {
            @Override
            public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException error) {
                listener.onRequestFailure(error);
            }

            @Override
            public void onRequestSuccess(T response) {
                listener.onRequestSuccess(response);
            }
        };
    }

    // The share screens' line under the bar's title (the bar's subtitle view when its layout has one)
    protected void setActionBarSubtitle(String subtitle) {
        android.widget.TextView view = findViewById(com.galvibex.android.app.R.id.subtitle);
        ActionBar actionBar = getSupportActionBar();
        if (view != null) {
            view.setText(subtitle);
        } else if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    // The friends and phone verification screens link the user's Facebook or Account Kit login to the
    // signed-in account; the reply is read as a login's (user and tokens)
    protected void connectFacebookAccount(String token, com.galvibex.android.app.client.ApiClient.ResponseCallback<com.galvibex.android.core.network.rpc.response.LoginRpcResponse> callback) {
        com.galvibex.android.app.client.ApiClient.execute(apiService.login(new com.galvibex.android.app.client.rpc.request.ConnectFacebookRpcRequest(token)), callback);
    }

    protected void connectAccountKitAccount(String token, com.galvibex.android.app.client.ApiClient.ResponseCallback<com.galvibex.android.core.network.rpc.response.LoginRpcResponse> callback) {
        com.galvibex.android.app.client.ApiClient.execute(apiService.login(new com.galvibex.android.app.client.rpc.request.ConnectAccountKitRpcRequest(token)), callback);
    }

    // The older list and rankings screens set their bar's title (none: the screen's label)
    protected void setupToolbar(String title) {
        setToolbarTitle(title);
    }

    protected void setupToolbar() {
        setToolbarTitle(String.valueOf(getTitle()));
    }

    // The group edit screen's bar (the layout setActionBarLayout put up last) gets a back button at its start
    protected void setBackIcon(int icon) {
        android.view.ViewGroup parent = (android.view.ViewGroup) findViewById(com.galvibex.android.app.R.id.windowRoot).getParent();
        android.view.View bar = parent.getChildAt(parent.getChildCount() - 1);
        if (bar instanceof android.view.ViewGroup && bar.getId() != com.galvibex.android.app.R.id.windowRoot) {
            android.widget.ImageView back = new android.widget.ImageView(this);
            back.setImageResource(icon);
            back.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            back.setOnClickListener(v -> onBackPressed());
            ((android.view.ViewGroup) bar).addView(back, 0, new android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.START));
        }
    }
}
