/*
 * Loads battles of the "invited_around" type for the user's position and shows them in the list
 * that the base activity owns. The Create Battle button opens BattleCreateActivity. onCreate binds
 * the adapter before it starts the request, because the success callback fills that same adapter.
 * The callback then switches the screen to the error, empty or content state. Tapping a battle
 * opens its details.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.AvailableBattlesAdapter;
import com.galvibex.android.app.client.request.BattlesAroundRequest;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.ui.activity.base.BaseBattleActivity;

import java.util.List;

/**
 * Shows the battles returned by BattlesAroundRequest and has a button that opens
 * BattleCreateActivity.
 */
public class AvailableBattlesActivity extends BaseBattleActivity {

    /**
     * Log tag passed to each Logger call in the request callback.
     */
    private static final String TAG = AppUtils.getTag(AvailableBattlesActivity.class);

    private FrameLayout layoutCreateBattle;
    private AvailableBattlesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.ab_custom_view_black);
        setStatusBarColor(AppUtils.getColor(R.color.grey_dark));

        findViews();
        setupViews();

        // With location services off, no request is sent, so none of showError, showEmptyView or
        // showContentView is called from here.
        if (AppUtils.isLocationEnabled()) {
            // The coordinates default to 0.0. They are sent as 0.0, 0.0 when fine-location
            // permission has not been granted, so the request always carries a position.
            double latitude = 0.0;
            double longitude = 0.0;
            if (AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                latitude = AppUtils.getLatitude();
                longitude = AppUtils.getLongitude();
            }

            loadAvailableBattles(latitude, longitude);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_available_battles;
    }

    private void findViews() {
        layoutCreateBattle = (FrameLayout) findViewById(R.id.layout_create_battle);
    }

    private void setupViews() {
        // Initialize battles adapter
        adapter = new AvailableBattlesAdapter(this, new BattleActionListener<Battle>() {
            @Override
            public void onItemClick(Battle battle) {
                AppUtils.openBattleDetails(AvailableBattlesActivity.this, battle);
            }
        });
        // Must happen before loadAvailableBattles, since the success callback writes results into
        // this adapter through setItems.
        setAdapter(adapter);

        // Handle Create Battle button click
        layoutCreateBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AvailableBattlesActivity.this, BattleCreateActivity.class));
            }
        });
    }

    private void loadAvailableBattles(double latitude, double longitude) {
        // ApiCallback receives this activity. Only the success path calls the superclass handler
        // before running its own logic.
        getRequestManager().execute(new BattlesAroundRequest("invited_around", latitude, longitude), new ApiCallback<GetBattlesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to obtain available battles");
                showError();
            }

            @Override
            public void onRequestSuccess(GetBattlesResponse getBattlesResponse) {
                super.onRequestSuccess(getBattlesResponse);
                Logger.debug(TAG, "Available battles obtained successfully");

                List<Battle> battles = getBattlesResponse.getBattles();

                // An empty result switches to the empty state and leaves the adapter untouched.
                // Any other result replaces the adapter items before the list is shown.
                if (battles.size() == 0) {
                    // Show empty state
                    showEmptyView();
                } else {
                    adapter.setItems(battles);
                    showContentView();
                }
            }
        });
    }
}
