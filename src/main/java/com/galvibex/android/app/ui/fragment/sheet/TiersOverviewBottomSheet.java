/*
 * Shows a bottom sheet that lists a game's tiers for a user, with the user's own tier placed
 * first. The tier data comes from Tier's static store when it already holds this game's tiers.
 * Otherwise it is fetched by a network request, stored in Tier and written to cache. loadTiers
 * builds the adapter's list by copying, sorting, pulling out the user's tier and dropping lower
 * tiers. Around the request, the sheet switches between loading, content and error states.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.TiersOverviewRecyclerAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.request.CheckGamesTiersRequest;
import com.galvibex.android.app.client.response.CheckGamesTiersResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Tier;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * A bottom sheet with the overview of the tiers of a game.
 */
public class TiersOverviewBottomSheet extends RecyclerBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(TiersOverviewBottomSheet.class);

    @BindView(R.id.text_title)
    TextView mTextTitle;

    private TiersOverviewRecyclerAdapter adapter;

    private int userTier;
    private String userAvatar;
    private int gameId;
    private String gameName;

    public static TiersOverviewBottomSheet newInstance(int gameId,
                                                       String gameName,
                                                       String userAvatar,
                                                       int currentTier) {
        TiersOverviewBottomSheet frag = new TiersOverviewBottomSheet();
        Bundle args = new Bundle();
        args.putInt("key_game_id", gameId);
        args.putString("key_game_name", gameName);
        args.putString("key_avatar", userAvatar);
        args.putInt("key_tier", currentTier);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // These fields must be filled before setupViews, because the adapter is built from
        // userTier and userAvatar and the title from gameName.
        gameId = getArguments().getInt("key_game_id");
        userTier = getArguments().getInt("key_tier");
        userAvatar = getArguments().getString("key_avatar");
        gameName = getArguments().getString("key_game_name");

        setupViews();

        // When the tiers are already held in memory, content shows at once. Otherwise the sheet
        // stays in the loading state until the request returns.
        if (Tier.isGameTiersAvailable(gameId)) {
            loadTiers();
            showContent();
        } else {
            showLoadingState();
            requestTiers(gameId);
        }

        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_tiers_overview;
    }

    private void setupViews() {
        mTextTitle.setText(AppUtils.getString(R.string.text_game_tiers_overview, new Object[]{gameName}));

        adapter = new TiersOverviewRecyclerAdapter(getActivity(), userTier, userAvatar);
        setAdapter(adapter);
    }

    @Override
    protected void onButtonErrorReloadClick() {
        // Retries the same request for the stored gameId after an error.
        showLoadingState();
        requestTiers(gameId);
    }

    private void loadTiers() {
        // Copying keeps the sorting and removals below from changing the list held by Tier.
        List<Tier> tiers = new ArrayList<>(Tier.getGameTiers(gameId));

        // Gained experience is computed from the full, unsorted list, before any tier is removed.
        int gainedExp = Tier.getGainedExpFromTiers(tiers, userTier);
        AppUtils.sortTiers(tiers);
        Tier tier = extractUserTier(tiers, userTier);
        if (tier != null) {
            tiers.add(0, tier);
        }

        // The user's tier sits at index 0 with a value equal to userTier, so this filter keeps it.
        // For example, say sorting yields 1,2,3,4,5 and userTier is 3. Extraction gives 3,1,2,4,5,
        // filtering gives 3,4,5, and adding the empty tier gives empty,3,4,5.
        removeTiersBelow(tiers, userTier);

        // Insert the empty tier at the beginning
        tiers.add(0, Tier.createEmpty());

        adapter.setTiers(tiers, gainedExp);
    }

    /**
     * Finds the Tier object that belongs to the user and removes it from the list.
     *
     * @param source   the tiers to search
     * @param userTier the tier of the user
     * @return the user's tier, or null if it is not in the list
     */
    private Tier extractUserTier(List<Tier> source, int userTier) {
        // Only the first matching tier is taken. Any later duplicates stay in the list and survive
        // removeTiersBelow, since they equal userTier. If nothing matches, null is returned and
        // the list gets no leading user entry.
        Tier tier = null;
        for (ListIterator<Tier> iterator = source.listIterator(); iterator.hasNext(); ) {
            Tier item = iterator.next();
            if (item.getTier() == userTier) {
                tier = item;
                iterator.remove();
                break;
            }
        }

        return tier;
    }

    /**
     * Removes the tiers that are lower than the user tier.
     *
     * @param source   the tiers to filter
     * @param userTier the tier of the user
     */
    private void removeTiersBelow(List<Tier> source, int userTier) {
        for (ListIterator<Tier> iterator = source.listIterator(); iterator.hasNext(); ) {
            Tier item = iterator.next();
            if (item.getTier() < userTier) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }
    }

    private void requestTiers(int gameId) {
        CheckGamesTiersRequest getTiersRequest = new CheckGamesTiersRequest(gameId);

        getRequestManager().execute(getTiersRequest, new ActivityRequestListener<CheckGamesTiersResponse>(getActivity()) {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                timber.log.Timber.e("Unable to get game tiers");
                // The call is qualified with the outer class, so the sheet's own error state is
                // shown from inside the listener.
                TiersOverviewBottomSheet.this.showError();
            }

            @Override
            public void onRequestSuccess(CheckGamesTiersResponse result) {
                super.onRequestSuccess(result);

                timber.log.Timber.d("Game tiers obtained");
                // The response must be stored before loadTiers runs, because loadTiers reads it
                // back through Tier.getGameTiers(gameId).
                Tier.setGameTiers(result.getTiers());

                loadTiers();
                TiersOverviewBottomSheet.this.showContent();

                // Store tiers into cache
                CacheWriterIntentService.saveCache(TiersOverviewBottomSheet.this.getActivity(), "key_game_tiers",
                        new ArrayList<>(Tier.getGameTiers()));
            }
        });
    }
}
