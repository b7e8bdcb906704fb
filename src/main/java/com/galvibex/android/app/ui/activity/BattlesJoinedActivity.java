/*
 * Shows a grid of the user's battles fetched with the "active" request, with a footer view that
 * opens the past battles screen. onCreate inflates the footer, then setupViews attaches the
 * footer, adapter and click handlers, and then, if a network is available, the battles are loaded.
 * Request callbacks switch the GridViewActivity base between its error and content states. Retry
 * shows the loading state before it asks again.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.JoinedBattlesAdapter;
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

public class BattlesJoinedActivity extends GridViewActivity {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = AppUtils.getTag(BattlesJoinedActivity.class);

    /**
     * Filled by BattlesJoinedActivity_ViewBinding from layout_create_battle.
     */
    @BindView(R.id.layout_create_battle)
    FrameLayout mLayoutCreateBattle;

    private JoinedBattlesAdapter adapter;
    /**
     * Inflated in createFooter and used in setupViews; it must exist before setupViews runs.
     */
    private View footerView;

    public static void start(Context context) {

        Intent i = new Intent(context, BattlesJoinedActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // Records this activity's onCreate time for the Firebase Performance app start trace,
       // before super.
       AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattlesJoinedActivity");
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_view_black);

        // createFooter must run first, because setupViews reads footerView and would fail on null.
        createFooter();
        setupViews();

        if (AppUtils.isNetworkAvailable()) {
            loadJoinedBattles();
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_battles_grid;
    }

    private void createFooter() {

        // The grid is passed as parent only for layout params; attachToRoot false leaves attaching
        // to setupViews.
        footerView = getLayoutInflater().inflate(R.layout.layout_footer_past_battles, getGridView(), false);
    }

    private void setupViews() {

        // The listener is raw, so onItemClick receives an Object and casts it to Battle; any other
        // item type would throw ClassCastException.
        adapter = new JoinedBattlesAdapter(this, new BattleListener() {

            @Override
            public void onItemClick(Object item) {
                openBattle((Battle) item);
            }

            public void openBattle(Battle battle) {
                BattleDetailsActivity.openBattle(BattlesJoinedActivity.this, battle);
            }
        });

        // The footer view goes in through addHeaderView before setGridAdapter is called.
        addHeaderView(footerView);
        setGridAdapter(adapter);

        // The footer leads to the list of past battles
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                BattlesPastActivity.start(BattlesJoinedActivity.this);
            }
        });

        mLayoutCreateBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
                    AppUtils.showAnonymousUserDialog(BattlesJoinedActivity.this);
                } else {
                    AppUtils.openBattleCreate(BattlesJoinedActivity.this);
                }
            }
        });

        setErrorReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading state is shown before the new request so the error view does not
                // stay up while waiting.
                showLoading();
                loadJoinedBattles();
            }
        });
    }

    private void loadJoinedBattles() {

        // Asks for "active" battles and sends no coordinates.
        BattlesAroundRequest request = new BattlesAroundRequest("active");
        getSpiceManager().execute(request, new ActivityRequestListener<GetBattlesResponse>(this) {

            @Override
            public void onFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to obtain joined battles");
                showError();
            }

            @Override
            public void onSuccess(GetBattlesResponse response) {
                super.onSuccess(response);


                Logger.debug(TAG, "Joined battles obtained successfully");

                // Every list, even an empty one, replaces the adapter items, and the content state
                // is shown.
                adapter.replaceItems(response.getBattles());
                showContent();
            }
        });
    }

    @Override
    protected void onResume() {
        // Records the onResume time for the app start trace, before super.
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattlesJoinedActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records the onStart time for the app start trace, before super.
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattlesJoinedActivity");
        super.onStart();
    }
}
