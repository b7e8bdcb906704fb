/*
 * Shows the battles fetched with the "past" filter and reloads them on every resume while a
 * connection exists. Coming back from BattleCreateActivity or from an opened past battle therefore
 * refreshes the list. Results choose between the empty state and the filled list; a failure shows
 * the error state.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.PastBattlesAdapter;
import com.galvibex.android.app.client.request.BattlesAroundRequest;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.ui.activity.base.BaseBattleActivity;

import java.util.List;

public class PastBattlesActivity extends BaseBattleActivity {
    private static final String TAG = AppUtils.getTag(PastBattlesActivity.class);

    // UI
    private FrameLayout createBattleLayout;

    // Variables
    private PastBattlesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_view_black);

        bindViews();
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_past_battles;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, not in onCreate, so the list is current each time the
        // screen returns to the front. With no connection, the screen keeps whatever it showed
        // before.
        if (AppUtils.isConnected()) {
            showLoading();
            loadPastBattles();
        }
    }

    // Bind views
    private void bindViews() {
        createBattleLayout = (FrameLayout) findViewById(R.id.layout_create_battle);
    }

    /** Setup views */
    private void setupViews() {
        // A tapped item is opened as a past battle.
        adapter = new PastBattlesAdapter(this, new BattleActionListener<Battle>() {
            @Override
            public void onItemClicked(Battle item) {
                AppUtils.openPastBattle(PastBattlesActivity.this, item);
            }
        });
        setAdapter(adapter);

        createBattleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PastBattlesActivity.this, BattleCreateActivity.class));
            }
        });
    }

    // Operations

    /** Load past battles */
    private void loadPastBattles() {
        getSpiceManager().execute(new BattlesAroundRequest("past"), new ApiCallback<GetBattlesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to obtain past battles");
                showError();
            }

            @Override
            public void onRequestSuccess(GetBattlesResponse response) {
                super.onRequestSuccess(response);
                Logger.debug(TAG, "Past battles obtained successfully");

                List<Battle> battles = response.getBattles();
                // An empty result shows the empty state without updating the adapter. For example,
                // if a first load returned 3 battles and a later one returns 0, the adapter still
                // holds the 3 battles while the empty state is shown.
                if (battles.size() == 0) {
                    showEmpty();
                } else {
                    adapter.setItems(battles);
                    showContent();
                }
            }
        });
    }
}
