/*
 * Shows battles in a RecyclerView, using a grid or a horizontal row layout. Each row is either a
 * claim panel for ended battles or normal content with ranking or inviter, game and a time-left
 * badge. For a running battle the holder stores the battle, and bindTimeToEnd chooses plain hours
 * text, a countdown in minute steps, or one in second steps. The minute countdown hands over to
 * seconds when less than 20 minutes remain. Each holder keeps at most one CountDownTimer; it is
 * cancelled on rebind and on detach, and rebuilt on attach. Tapping an ended battle the user
 * joined removes it 500 ms later, and emptying the list is reported to the listener.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter used to display list of battles.
 *
 */
public class BattlesAdapter extends RecyclerAdapter<NewBattle> {

    /**
     * Used only as the argument to listener.noBattlesInCarousel when the last battle is removed.
     */
    private BattlesRecyclerActivity.BattlesType carouselListener;
    /**
     * Read in onCreateViewHolder, so every row made by one adapter uses the same layout.
     */
    private boolean showAsGrid;
    /**
     * One object shared by all rows: each click overwrites its carousel position before handing it
     * to the listener.
     */
    private ScreenName screenName;
    /**
     * When this is null, clicks do nothing, including the delayed removal.
     */
    private BattleListener<NewBattle> listener;

    public BattlesAdapter(Context context, List<NewBattle> battles,
                          BattleListener<NewBattle> listener, boolean showAsGrid, BattlesRecyclerActivity.BattlesType carouselListener, ScreenName screenName) {
        super(context);
        // The list is kept by reference, so removeBattleAt also removes from the caller's list.
        this.items = battles;
        this.listener = listener;
        this.showAsGrid = showAsGrid;
        this.carouselListener = carouselListener;
        this.screenName = screenName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(contextRef.get()).inflate(showAsGrid ? R.layout.adapter_row_battle_grid : R.layout.adapter_row_battle_horizontal, parent, false);
        // The holder gets the context itself because its timers format text with string resources.
        return new ViewHolder(contextRef.get(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder h = (ViewHolder) holder;

        // A recycled holder may still be counting down for the battle it showed before; cancelling
        // first stops that old timer from writing into this row.
        h.cancelTimer();
        final NewBattle battle = items.get(position);

        // The promo image is loaded in both the claim and the content mode.
        ImageLoader.loadImage(contextRef.get(), h.imagePromo, battle.getBattleImage(), R.drawable.ic_game_placeholder);

        if (battle.isBattleToClaim()) {
            AppUtils.showViews(h.layoutClaim);
            AppUtils.hideViews(h.layoutContent);

            h.textBattleNameClaim.setText(battle.getName());

            // A count of -1 shows the generic "more battles" line. A count above 0 is formatted
            // in, so 3 gives the "plus x more" string with 3. Zero and other negatives fall
            // through to the single-battle text.
            if (battle.getBattleCountToClaim() == -1) {
                // more than 1 battle
                h.textMoreBattlesToClaim.setText(R.string.text_plus_more_battles_ended);
                h.textBattleNameClaim.setMaxLines(2);
                h.textMoreBattlesToClaim.setVisibility(View.VISIBLE);
            } else if (battle.getBattleCountToClaim() > 0) {
                h.textMoreBattlesToClaim.setText(AppUtils.getFormattedString(R.string.text_plus_x_more_battles_ended, battle.getBattleCountToClaim()));
                h.textBattleNameClaim.setMaxLines(2);
                h.textMoreBattlesToClaim.setVisibility(View.VISIBLE);
            } else {
                // This replaces the plain name set above with the name followed by the ended text,
                // and allows three lines because the extra line is hidden.
                h.textBattleNameClaim.setText(battle.getName() + " " + AppUtils.getFormattedString(R.string.text_battle_ended, battle.getBattleCountToClaim()));
                h.textBattleNameClaim.setMaxLines(3);
                h.textMoreBattlesToClaim.setVisibility(View.GONE);
            }

        } else {
            AppUtils.showViews(h.layoutContent);
            AppUtils.hideViews(h.layoutClaim);

            h.textName.setText(battle.getName());
            h.textFollowersCount.setText(String.valueOf(battle.getUsersCount()));

            // Shows the place, inviter, special and time badges for this battle; see
            // bindRankingOrInviter.
            bindRankingOrInviter(h, battle);

            ImageLoader.loadImage(contextRef.get(), h.imageGame, battle.getGame().getThumb(), R.drawable.ic_placeholder_game);
            h.textGameName.setText(battle.getGame().getName());

            // pulsing animations
            if (battle.isBattleOver()) {
                // for ended battles show without animation
                h.layoutBlackGradient.setVisibility(View.VISIBLE);
                // No timer is started for ended battles, so countDownTimer stays null after the
                // cancel at the top of this method.
                h.layoutRedGradient.setVisibility(View.GONE);
                h.layoutTime.setBackgroundResource(R.drawable.shape_70_black_round_10dp);
                h.timeToEnd.setText(contextRef.get().getString(R.string.text_ended_small));

            } else {
                // setBattle must come before bindTimeToEnd, because every countdown method reads
                // the stored battle.
                h.startPulseAnimation(contextRef.get());
                h.setBattle(battle);
                h.bindTimeToEnd();
            }
        }

        // The position is read when the click happens, not captured at bind time, because earlier
        // removals may have shifted rows; it can be NO_POSITION.
        h.itemView.setOnClickListener(v -> onBattleClicked(battle, h.getAdapterPosition(), v));
    }

    private void onBattleClicked(NewBattle battle, int position, View v) {
        if (listener != null) {
            // Only an ended battle the user has joined is removed, and only when the row still has
            // a valid adapter position.
            if (battle.isBattleOver() && battle.iHaveJoined() && position != RecyclerView.NO_POSITION) {
                // The removal waits 500 ms on a Handler for the calling thread's Looper, and it
                // uses the position from the moment of the click.
                new Handler().postDelayed(() -> removeBattleAt(position), 500L);
            }
            // The listener receives the shared screenName with the clicked position already
            // written into it.
            screenName.setPositionInCarousel(position);
            listener.onBattleJoin(battle, screenName);
        }
    }

    private void removeBattleAt(int position) {
        // The list may have shrunk during the delay; positions past the end are skipped.
        if (items.size() > position) {
            items.remove(position);
            if (items.isEmpty()) {
                // When the last item goes, the listener is told which carousel is empty instead of
                // the adapter animating a removal.
                listener.noBattlesInCarousel(carouselListener);
            } else {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Joined (a non-null ranking) takes priority over invited. Joined shows the place and time
     * badges; invited shows only the inviter; neither shows only the time. The special badge
     * depends only on init data and can appear with any of them.
     */
    private void bindRankingOrInviter(ViewHolder h, NewBattle battle) {
        boolean iAmJoined = battle.getMyRanking() != null;
        boolean iAmInvited = battle.getUserWhoInvitedMe() != null;
        boolean battleIsSpecial = battle.getInitData() != null;

        // Everything is hidden first because a recycled holder may still show badges from its
        // previous battle.
        AppUtils.hideViews(h.layoutSpecial, h.layoutPlace, h.layoutInviter, h.layoutTime);
        h.layoutSpecial.setVisibility(battleIsSpecial ? View.VISIBLE : View.GONE);

        if (iAmJoined) {
            h.layoutPlace.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(contextRef.get(),
                          h.imageMyAvatar,
                          Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto() : null,
                          R.drawable.ic_avatar_placeholder);
            h.textMyPlace.setText(AppUtils.formatRank(battle.getMyRanking().getRank()));
            h.layoutTime.setVisibility(View.VISIBLE);
        } else {
            if (iAmInvited) {
                h.layoutInviter.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(contextRef.get(),
                              h.imageInviterAvatar,
                              battle.getUserWhoInvitedMe().getPhoto(),
                              R.drawable.ic_avatar_placeholder);
                h.textInviterName.setText(battle.getUserWhoInvitedMe().getFirstNameWithLastNameOneChar());
            } else {
                h.layoutTime.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Swaps context, list and listener without calling any notify method, so the RecyclerView is
     * not told about the new data here.
     */
    public final void setData(Context context, List<NewBattle> items, BattleListener<NewBattle> listener) {
        setContext(context);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Holds a row's views plus its own context, battle and countdown timer, so the time left can
     * keep updating while the row is on screen.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_content)
        FrameLayout layoutContent;

        @BindView(R.id.image_battle_promo)
        ImageView imagePromo;

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.text_name)
        TextView textName;

        @BindView(R.id.text_time_to_end)
        TextView timeToEnd;

        @BindView(R.id.text_followers_count)
        TextView textFollowersCount;

        @BindView(R.id.layout_game_title)
        LinearLayout layoutGameTitle;

        @BindView(R.id.image_game)
        ImageView imageGame;

        @BindView(R.id.text_game_name)
        TextView textGameName;

        @BindView(R.id.layout_inviter)
        LinearLayout layoutInviter;

        @BindView(R.id.image_inviter_avatar)
        ImageView imageInviterAvatar;

        @BindView(R.id.text_inviter_name)
        TextView textInviterName;

        @BindView(R.id.layout_special)
        LinearLayout layoutSpecial;

        @BindView(R.id.layout_place)
        LinearLayout layoutPlace;

        @BindView(R.id.image_my_avatar)
        ImageView imageMyAvatar;

        @BindView(R.id.text_my_place)
        TextView textMyPlace;

        @BindView(R.id.layout_time)
        LinearLayout layoutTime;

        @BindView(R.id.layout_claim)
        LinearLayout layoutClaim;

        @BindView(R.id.text_battle_name_claim)
        TextView textBattleNameClaim;

        @BindView(R.id.text_more_ended_battles_claim)
        TextView textMoreBattlesToClaim;

        @BindView(R.id.layout_red_gradient)
        FrameLayout layoutRedGradient;

        @BindView(R.id.layout_red_gradient_pulsing)
        LinearLayout layoutRedGradientPulsing;

        @BindView(R.id.layout_black_gradient)
        LinearLayout layoutBlackGradient;

        private WeakReference<Context> contextRef;
        /**
         * At most one live timer per holder. It is null after cancelTimer; the detach handler
         * cancels it but keeps the reference, so that attach can tell a countdown was running.
         */
        private CountDownTimer countDownTimer;
        /**
         * Set only for running battles; every countdown method reads timeToEnd() from it.
         */
        private NewBattle battle;

        public void cancelTimer() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        public void setBattle(NewBattle battle) {
            this.battle = battle;
        }

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.contextRef = new WeakReference<>(context);
            ButterKnife.bind(this, itemView);
            // A row taken off the window (scrolled away, or its screen closed) stops its
            // countdown, and starts it again from the time left when it comes back.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // bindTimeToEnd works from the battle's current time left, so the time spent
                    // detached is not lost, and it replaces the old timer.
                    if (countDownTimer != null) {
                        bindTimeToEnd();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) {
                        // The reference is kept on purpose; nulling it here would stop
                        // onViewAttachedToWindow from restarting the countdown.
                        countDownTimer.cancel();
                    }
                }
            });
        }

        // helper methods
        public void startPulseAnimation(Context context) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_fade);
            layoutRedGradientPulsing.startAnimation(anim);
        }

        /**
         * Formats the time left as m:ss. For example, 754,000 ms is 754 s, which is 12 minutes and
         * 34 seconds, shown as 12:34; 5 seconds left of a minute is padded to 05.
         */
        public void startSecondsCountdown() {
            // this is start timer with seconds - last 20 minutes of battle
            long secondsToEnd = (battle.timeToEnd() / 1000L);
            long minutes = secondsToEnd / 60;
            long sec = secondsToEnd % 60;

            timeToEnd.setText(minutes + ":" + (sec < 10 ? "0" + sec : sec));

            // show proper layout
            AppUtils.showViews(layoutRedGradient, layoutRedGradientPulsing);
            AppUtils.hideViews(layoutBlackGradient);
            // The red gradient and pulsing are shown only in this last phase; the hours and
            // minutes phases switch to the black gradient.
            startPulseAnimation(contextRef.get());
            layoutTime.setBackgroundResource(R.drawable.shape_70_red_round_10dp);

            // Any earlier timer is cancelled before the field is replaced, so two timers never
            // write to the same text.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Ticks once per second for the whole remaining time, repeating the same m:ss
            // formatting as above.
            countDownTimer = new CountDownTimer(battle.timeToEnd(),
                                                1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeToEnd == null) {
                        cancel();
                    }
                    long secondsToEnd = (millisUntilFinished / 1000L);
                    long minutes = secondsToEnd / 60;
                    long sec = secondsToEnd % 60;

                    timeToEnd.setText(minutes + ":" + (sec < 10 ? "0" + sec : sec));
                }

                @Override
                public void onFinish() {
                    // When the countdown runs out, the badge changes to the ended text; the row
                    // stays in the running layout until it is bound again.
                    timeToEnd.setText(contextRef.get().getString(R.string.text_ended_small));
                }
            }.start();
        }

        /**
         * Integer division truncates, so 13,200,000 ms (3 h 40 min) shows as 3 plus the hour
         * suffix. No timer is started, so the text stays the same until the row is bound again.
         */
        public void showHoursLeft() {
            // only hours left
            timeToEnd.setText((battle.timeToEnd() / 1000L / 60 / 60) + contextRef.get().getString(R.string.text_hour_short));
            AppUtils.showViews(layoutBlackGradient);
            AppUtils.hideViews(layoutRedGradient);
            layoutTime.setBackgroundResource(R.drawable.shape_70_black_round_10dp);
        }

        /**
         * Shows whole minutes left and updates them every 60 seconds, for example 1,800,000 ms
         * gives 30.
         */
        public void startMinutesCountdown() {
            timeToEnd.setText((battle.timeToEnd() / 1000L / 60) + contextRef.get().getString(R.string.text_minutes_short));

            AppUtils.showViews(layoutBlackGradient);
            AppUtils.hideViews(layoutRedGradient);
            layoutTime.setBackgroundResource(R.drawable.shape_70_black_round_10dp);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = new CountDownTimer(battle.timeToEnd(),
                                                60000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeToEnd == null) {
                        cancel();
                    }
                    timeToEnd.setText((millisUntilFinished / 1000L / 60) + contextRef.get().getString(R.string.text_minutes_short));
                    // switch to the seconds countdown for the last 20 minutes
                    if (millisUntilFinished < 1200000L) {
                        cancel();
                        startSecondsCountdown();
                    }
                }

                @Override
                public void onFinish() {
                    timeToEnd.setText(contextRef.get().getString(R.string.text_ended_small));
                }
            }.start();
        }

        /**
         * Whole minutes left choose the phase: below 20 gives seconds, 60 or more gives hours, and
         * 20 to 59 gives minutes. For example, 1,800,000 ms is 30 minutes, so the minutes
         * countdown runs. A negative time left also falls into the seconds case.
         */
        public void bindTimeToEnd() {
            long minutesToEnd = (battle.timeToEnd() / 60000L);

            if (minutesToEnd < 20) {
                startSecondsCountdown();
            } else if (minutesToEnd >= 60) {
                showHoursLeft();
            } else {
                startMinutesCountdown();
            }
        }
    }
}
