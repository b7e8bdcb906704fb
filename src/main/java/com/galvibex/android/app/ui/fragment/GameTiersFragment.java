/*
 * Lists a game's tiers under a header row and marks the player's own tier through the adapter.
 * newInstance stores the game id and the player's tier in the arguments. onCreateView reads both
 * and builds the list from Tier.Companion.getGameTiers with a null placeholder in front for the
 * header. The list is shown at once, since nothing is fetched from the network.
 */
package com.galvibex.android.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameTiersAdapter;
import com.galvibex.android.app.model.Tier;
import com.galvibex.android.app.ui.fragment.base.RecyclerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiers page of a game's rankings: the game's tiers under the adapter's header, those up to the
 * player's tier drawn as reached.
 */
public class GameTiersFragment extends RecyclerFragment {

    public static GameTiersFragment newInstance(int gameId, int myTier) {
        GameTiersFragment instance = new GameTiersFragment();

        Bundle args = new Bundle();
        args.putInt("extra_game_id", gameId);
        args.putInt("extra_my_tier", myTier);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public String getScreenTitle() {
        return "Game Tiers";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_rankings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The player's tier goes to the adapter, which decides how each row is drawn relative to
        // it.
        GameTiersAdapter adapter = new GameTiersAdapter(getActivity(), getArguments().getInt("extra_my_tier"));
        List<Tier> items = new ArrayList<>();
        // Position 0 is the adapter's header.
        items.add(null);
        List<Tier> tiers = Tier.Companion.getGameTiers(getArguments().getInt("extra_game_id"));
        // When the game has no tiers, the list holds only the header row.
        if (tiers != null) {
            items.addAll(tiers);
        }
        adapter.setItems(items);
        setAdapterSafely(adapter);
        showList();

        return view;
    }
}
