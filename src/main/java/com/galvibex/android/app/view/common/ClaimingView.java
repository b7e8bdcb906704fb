package com.galvibex.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.ClaimingAdapter;
import com.galvibex.android.app.model.Activity;
import com.galvibex.android.app.model.ClaimingData;
import com.galvibex.android.app.model.Lotto;
import com.galvibex.android.app.model.Raffle;
import com.galvibex.android.app.model.VirtualToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The claiming sheet's list: one row for each won raffle, lotto to claim, unopened card pack and
 * claimable activity (and the tournaments' winnings when shown). A row's button hands its item to
 * the listener; the sheet removes what was claimed and lays the list out again with setData.
 */
public class ClaimingView extends FrameLayout {

    /** Told which item the user claims. */
    public interface Callback {
        void claim(ClaimingData claimingData);

        /** The rows' button (ClaimingAdapter) names the claim so. */
        default void onClaimingButtonClick(ClaimingData claimingData) {
            claim(claimingData);
        }
    }

    private final ClaimingAdapter adapter;
    private final ArrayList<Raffle> raffles = new ArrayList<>();
    private final ArrayList<Lotto> lottos = new ArrayList<>();
    private final ArrayList<VirtualToken> cardPacks = new ArrayList<>();
    private final ArrayList<Activity> activities = new ArrayList<>();
    private boolean showTournaments;
    private int usdCentsPerUser;
    private int ticketsPerUser;

    public ClaimingView(Context context) {
        this(context, null);
    }

    public ClaimingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new ClaimingAdapter(context);
        RecyclerView list = new RecyclerView(context);
        list.setId(com.galvibex.android.app.R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(Callback callback) {
        adapter.setCallback(callback);
    }

    public void setRaffles(List<Raffle> raffles) {
        this.raffles.clear();
        this.raffles.addAll(raffles);
    }

    public void setLottos(List<Lotto> lottos) {
        this.lottos.clear();
        this.lottos.addAll(lottos);
    }

    public void setCardPacks(List<VirtualToken> cardPacks) {
        this.cardPacks.clear();
        this.cardPacks.addAll(cardPacks);
    }

    public void setActivities(List<Activity> activities) {
        this.activities.clear();
        this.activities.addAll(activities);
    }

    /** The tournaments' winnings row, with the cash and tickets each winner gets. */
    public void setShowTournaments(boolean showTournaments) {
        this.showTournaments = showTournaments;
    }

    public void setUsdCentsPerUser(int usdCentsPerUser) {
        this.usdCentsPerUser = usdCentsPerUser;
    }

    public void setTicketsPerUser(int ticketsPerUser) {
        this.ticketsPerUser = ticketsPerUser;
    }

    public int getUsdCentsPerUser() {
        return usdCentsPerUser;
    }

    public int getTicketsPerUser() {
        return ticketsPerUser;
    }

    public void removeRaffle(Raffle raffle) {
        raffles.remove(raffle);
    }

    public void removeLotto(Lotto lotto) {
        lottos.remove(lotto);
    }

    public void removeCardPack(VirtualToken cardPack) {
        cardPacks.remove(cardPack);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** True while any row is left to claim. */
    public boolean isAnythingToClaim() {
        return !items().isEmpty();
    }

    /**
     * Lays the rows out again from what is left to claim: the raffles (numbered from the first
     * lucky game), the lottos, the card packs, the activities, then the tournaments' row.
     * newCount is the older form's count of new items; the rows come from the lists.
     */
    public void setData(int newCount) {
        adapter.setItems(items());
    }

    private ArrayList<ClaimingData> items() {
        ArrayList<ClaimingData> items = new ArrayList<>();
        for (int i = 0; i < raffles.size(); i++) {
            items.add(new ClaimingData(ClaimingData.Type.RAFFLE, null, null, null, raffles.get(i), i + 1));
        }
        for (Lotto lotto : lottos) {
            items.add(new ClaimingData(ClaimingData.Type.LOTTO, null, null, lotto, null, null));
        }
        for (VirtualToken pack : cardPacks) {
            items.add(new ClaimingData(ClaimingData.Type.CARD_PACK, null, pack, null, null, null));
        }
        for (Activity activity : activities) {
            items.add(new ClaimingData(ClaimingData.Type.ACTIVITY, activity, null, null, null, null));
        }
        if (showTournaments) {
            items.add(new ClaimingData(ClaimingData.Type.TOURNAMENTS, null, null, null, null, null));
        }
        return items;
    }
}
