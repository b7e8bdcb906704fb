/*
 * Bottom sheet that lists the players a feed entry defeated. newInstance packs the feed id, score
 * and defeated count into arguments, and onCreateView reads them back and fills the score texts.
 * It also installs an adapter whose item clicks open that player's profile and, only when
 * connected, requests the players from the API. A successful response fills the adapter and shows
 * the content; a failure is logged and the sheet shows its error state.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.DefeatedPlayersAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetFeedDefeatedPlayersRequest;
import com.galvibex.android.app.client.response.GetFeedDefeatedPlayersResponse;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.ProfileActivity;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;

import timber.log.Timber;

public class DefeatedPlayersBottomSheet extends RecyclerBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(DefeatedPlayersBottomSheet.class);

    /**
     * The same keys are written in newInstance and read in onCreateView. Bundle.getInt returns 0
     * for an absent key, so a mismatch reads 0 silently.
     */
    private static final String KEY_FEED_ID = "key_feed_id";
    private static final String KEY_SCORE = "key_score";
    private static final String KEY_DEFEATED_PEOPLE = "key_defeated_people";

    private DefeatedPlayersAdapter adapter;

    private int feedId;
    private int score;
    private int defeatedPeople;

    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;

    @BindView(R.id.text_defeated)
    TextView mTextDefeated;

    @BindView(R.id.text_score)
    TextView mTextScore;

    @BindView(R.id.btn_close)
    ImageView mButtonClose;

    /**
     * Passing the values through the arguments bundle lets them survive when the fragment is
     * recreated.
     */
    public static DefeatedPlayersBottomSheet newInstance(int feedId, int score, int defeatedPeople) {
        DefeatedPlayersBottomSheet sheet = new DefeatedPlayersBottomSheet();
        Bundle args = new Bundle();
        args.putInt(KEY_FEED_ID, feedId);
        args.putInt(KEY_SCORE, score);
        args.putInt(KEY_DEFEATED_PEOPLE, defeatedPeople);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews uses the view fields, so it runs only after the base class has created the
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments must not be null here; a sheet built without newInstance throws a
        // NullPointerException.
        feedId = getArguments().getInt(KEY_FEED_ID);
        score = getArguments().getInt(KEY_SCORE);
        defeatedPeople = getArguments().getInt(KEY_DEFEATED_PEOPLE);
        setupViews();
        // When offline, no request is sent and the list stays in the base class's starting state.
        if (AppUtils.isConnected()) {
            loadDefeatedPlayers();
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_defeated_players;
    }

    private void openProfile(Profile profile, int position) {
        // Opens the tapped player's profile by its id and passes the false flag to ProfileActivity
        // unchanged.
        ProfileActivity.start(getActivity(), false, profile.getId());
    }

    private void setupViews() {
        // The method reference fits the adapter's callback, which receives the profile and its
        // position.
        adapter = new DefeatedPlayersAdapter(getActivity(), this::openProfile);
        setAdapter(adapter);

        mButtonClose.setOnClickListener(this::onCloseClicked);
        bindScoreText();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void bindScoreText() {
        mTextScore.setText(String.valueOf(score));
        // A zero score makes the number INVISIBLE rather than GONE, so its space stays. For
        // example, score 120 with 3 defeated shows 120 and text_feed_defeated_with formatted with
        // 3; score 0 uses text_feed_defeated.
        mTextScore.setVisibility(score != 0 ? View.VISIBLE : View.INVISIBLE);
        int textId = score != 0 ? R.string.text_feed_defeated_with : R.string.text_feed_defeated;
        // For both strings, only the defeated count is passed as the format argument.
        String defeatedText = AppUtils.getString(textId, defeatedPeople);
        mTextDefeated.setText(defeatedText);
    }

    private void loadDefeatedPlayers() {
        // The request carries only the feed id. The callback's onNext handles the success case,
        // and onError handles any failure.
        ApiClient.send(api.getDefeatedPlayers(new GetFeedDefeatedPlayersRequest(feedId)), new ApiClient.ResponseCallback<GetFeedDefeatedPlayersResponse>() {
            @Override
            public void onNext(GetFeedDefeatedPlayersResponse response) {
                onPlayersLoaded(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain defeated players for user story");
                // Switches the sheet to its error state through the base class.
                showError();
            }
        });
    }

    private void onPlayersLoaded(GetFeedDefeatedPlayersResponse response) {
        Timber.d("Defeated players obtained successfully");
        List<Profile> players = response.getPlayers();
        // The response list goes to the adapter as it is, and content is shown however many
        // players it holds.
        adapter.setItems(players);
        showContent();
    }
}
