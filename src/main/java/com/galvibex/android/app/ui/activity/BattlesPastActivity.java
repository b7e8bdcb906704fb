/*
 * Shows a grid of battles fetched with the "past" request and opens battle details on tap. Loading
 * is started in onResume rather than onCreate, so the list is fetched again each time the screen
 * returns to the foreground, for example after coming back from a battle's details. Request
 * callbacks switch the GridViewActivity base between its loading, error, empty and content states.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.PastBattlesAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.client.request.BattlesAroundRequest;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.GridViewActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

public class BattlesPastActivity extends GridViewActivity {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = AppUtils.getTag(BattlesPastActivity.class);

    /**
     * Filled by BattlesPastActivity_ViewBinding from layout_create_battle.
     */
    @BindView(R.id.layout_create_battle)
    FrameLayout mLayoutCreateBattle;

    /**
     * Created in setupViews during onCreate, which runs before onResume, so it exists before any
     * load can finish.
     */
    private PastBattlesAdapter adapter;

    public static void start(Context context) {

        Intent i = new Intent(context, BattlesPastActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's onCreate time for the Firebase Performance app start trace,
        // before super.
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattlesPastActivity");
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_view_black);

        setupViews();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_battles_grid;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattlesPastActivity");
        super.onResume();

        // Each resume with a network shows the loading state and sends a new request; without a
        // network nothing is reloaded.
        if (AppUtils.isNetworkAvailable()) {
            showLoading();
            loadPastBattles();
        }
    }

    private void setupViews() {

        // The listener is raw, so the Object it receives is cast to Battle before the details
        // screen is opened.
        adapter = new PastBattlesAdapter(this, new BattleListener() {
            @Override
            public void onItemClick(Object item) {
                openBattle((Battle) item);
            }

            public void openBattle(Battle battle) {
                BattleDetailsActivity.openBattle(BattlesPastActivity.this, battle);
            }
        });
        setGridAdapter(adapter);

        mLayoutCreateBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check comes first, so a missing user goes on to battle creation.
                if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
                    AppUtils.showAnonymousUserDialog(BattlesPastActivity.this);
                } else {
                    AppUtils.openBattleCreate(BattlesPastActivity.this);
                }
            }
        });

        setErrorReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry shows the loading state and then runs the same request that onResume
                // sends.
                showLoading();
                loadPastBattles();
            }
        });
    }

    private void loadPastBattles() {

        // Asks for "past" battles and sends no coordinates.
        BattlesAroundRequest request = new BattlesAroundRequest("past");
        getSpiceManager().execute(request, new ActivityRequestListener<GetBattlesResponse>(this) {

            @Override
            public void onFailure(SpiceException spiceException) {

                Logger.error(TAG, "Unable to obtain past battles");
                showError();
            }

            @Override
            public void onSuccess(GetBattlesResponse response) {
                super.onSuccess(response);

                Logger.debug(TAG, "Past battles obtained successfully");

                List<Battle> battles = response.getBattles();
                // With zero battles the adapter keeps whatever an earlier resume loaded, and the
                // empty state is shown instead.
                if (battles.size() == 0) {
                    showEmpty();
                } else {
                    adapter.replaceItems(battles);
                    showContent();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Records the onStart time for the app start trace, before super.
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattlesPastActivity");
        super.onStart();
    }
}
