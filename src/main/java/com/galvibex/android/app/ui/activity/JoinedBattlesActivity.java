/*
 * Shows the battles fetched with the "active" filter, using the list, loading and error states of
 * the base battle activity. The list is filled once, on creation, and only when a connection is
 * available. A list footer opens PastBattlesActivity, and the create-battle area opens
 * BattleCreateActivity.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.JoinedBattlesAdapter;
import com.galvibex.android.app.client.request.BattlesAroundRequest;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.ui.activity.base.BaseBattleActivity;

public class JoinedBattlesActivity extends BaseBattleActivity {
    private static final String TAG = AppUtils.getTag(JoinedBattlesActivity.class);

    // UI
    private FrameLayout createBattleLayout;
    private View footerView;

    // Adapter
    private JoinedBattlesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom action bar layout is set before the views are bound and the adapter is
        // attached.
        setActionBarLayout(R.layout.ab_custom_view_black);

        bindViews();
        setupViews();

        // With no connection, no request is made, and the list is not fetched again later in this
        // activity.
        if (AppUtils.isConnected()) {
            loadJoinedBattles();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joined_battles;
    }

    // Bind views
    private void bindViews() {
        createBattleLayout = (FrameLayout) findViewById(R.id.layout_create_battle);
        // The footer is inflated against the list view with attachToRoot false, so it takes that
        // parent's layout params but is added only through addListFooter.
        footerView = getLayoutInflater().inflate(R.layout.layout_footer_past_battles, getListView(), false);
    }

    /** Setup the UI views */
    private void setupViews() {
        // A tapped battle is opened as an active battle.
        adapter = new JoinedBattlesAdapter(this, new BattleActionListener<Battle>() {
            @Override
            public void onBattleClick(Battle item) {
                AppUtils.openActiveBattle(JoinedBattlesActivity.this, item);
            }
        });

        // The footer is added before setAdapter is called.
        addListFooter(footerView);
        setAdapter(adapter);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(JoinedBattlesActivity.this, PastBattlesActivity.class));
            }
        });

        createBattleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(JoinedBattlesActivity.this, BattleCreateActivity.class));
            }
        });
    }

    // Operations

    /** Load joined battles */
    private void loadJoinedBattles() {
        // The filter string "active" selects which battles the shared BattlesAroundRequest
        // returns. PastBattlesActivity uses "past" with the same request type.
        getSpiceManager().execute(new BattlesAroundRequest("active"), new ApiCallback<GetBattlesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to obtain joined battles");
                showError();
            }

            @Override
            public void onRequestSuccess(GetBattlesResponse response) {
                super.onRequestSuccess(response);
                Logger.debug(TAG, "Joined battles obtained successfully");

                // An empty list from the server is still passed to the adapter and shown as
                // content. This screen has no separate empty state.
                adapter.setItems(response.getBattles());
                showContent();
            }
        });
    }
}
