/*
 * Fills a horizontal carousel of battle cards and runs a live countdown on each card whose battle
 * is still open. Binding a row loads its images, name, player count and creator tags. Both the
 * card click and the join button go to the listener's onBattleJoin with one ScreenName shared by
 * every row. For an open battle the holder picks a display by remaining time: whole hours from 60
 * minutes up, whole minutes from 20 up to 60, and a per-second m:ss countdown below 20, with the
 * hours and minutes phases starting the next one from their own ticks. Each holder owns at most
 * one CountDownTimer, cancelled before another starts or when its row is rebound to an ended
 * battle.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BattleTagsView;

import java.lang.ref.WeakReference;
import java.util.List;

public class FeaturedBattlesHorizontalRecyclerAdapter extends RecyclerAdapter<NewBattle> {

    /**
     * May be null; both click handlers then do nothing.
     */
    private BattleListener<NewBattle> listener;
    /**
     * One object for the whole carousel: each bind and each click writes the row position into it
     * before it is handed to the listener.
     */
    private ScreenName screenName;

    public FeaturedBattlesHorizontalRecyclerAdapter(Context context, List<NewBattle> items, BattleListener<NewBattle> listener, ScreenName screenName) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.screenName = screenName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(contextRef.get(), LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_featured_battle_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        NewBattle battle = items.get(position);
        // game and promo images
        ImageLoader.load(contextRef.get(), holder.imageGame, battle.getGame().getThumb(), R.drawable.ic_avatar_placeholder);
        ImageLoader.load(contextRef.get(), holder.imagePromo, battle.getBattleImage(), R.drawable.ic_game_placeholder);
        // battle name
        holder.textBattleName.setText(battle.getName());
        // time left
        if (!battle.isBattleOver()) {
            // For an open battle this text is replaced right away when updateTimeLeft below starts
            // a countdown.
            holder.timeLeft.setText(DateFormatter.formatTimeLeft(contextRef.get(), battle.getEndTime()));
        } else {
            holder.timeLeft.setText(AppUtils.getString(contextRef.get(), R.string.text_ended_small));
        }
        // gamers count
        holder.usersCount.setText(String.valueOf(battle.getUsersCount()));
        // Set at bind time too, so until a click the shared position is that of the most recently
        // bound row.
        screenName.setPositionInCarousel(position);
        holder.itemView.setOnClickListener(v -> {
            // Set again on click because other rows may have been bound since this one, changing
            // the shared value.
            screenName.setPositionInCarousel(position);
            onItemClick(battle, v);
        });
        holder.joinBattleBtn.setOnClickListener(v -> {
            screenName.setPositionInCarousel(position);
            onJoinClick(battle, v);
        });
        // gradients & countdown
        if (battle.isBattleOver()) {
            // Holders are reused, so a timer left running from an earlier open battle on this
            // holder is stopped first.
            holder.cancelTimer();
            holder.layoutGradientBlack.setVisibility(View.VISIBLE);
            holder.layoutGradientRed.setVisibility(View.GONE);
            holder.timeLeft.setText(contextRef.get().getString(R.string.text_ended_small));
        } else {
            holder.startPulseAnimation(contextRef.get());
            // setBattle must come before updateTimeLeft, since every countdown method reads the
            // battle field and takes the remaining time from it.
            holder.setBattle(battle);
            holder.updateTimeLeft();
        }
        // battle tags
        holder.battleTagsView.showCreator(true, battle.getAuthor().getFullName(), battle.getAuthor().getPhoto());
        // TextUtils.isEmpty counts null as empty, so a battle without init data shows no special
        // tag.
        holder.battleTagsView.showSpecial(!TextUtils.isEmpty(battle.getInitData()));
    }

    private void onItemClick(NewBattle battle, View v) {
        if (listener != null) {
            // Card and join button lead to the same listener call; the clicked view is not used.
            listener.onBattleJoin(battle, screenName);
        }
    }

    private void onJoinClick(NewBattle battle, View v) {
        if (listener != null) {
            listener.onBattleJoin(battle, screenName);
        }
    }

    /**
     * Keeps the row views plus the per-row countdown state: the battle being shown and the one
     * running timer.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_game)
        ImageView imageGame;
        @BindView(R.id.image_battle_promo)
        ImageView imagePromo;
        @BindView(R.id.text_battle_name)
        TextView textBattleName;
        @BindView(R.id.btn_join_battle)
        View joinBattleBtn;
        @BindView(R.id.layout_red_gradient)
        LinearLayout layoutGradientRed;
        @BindView(R.id.layout_red_gradient_pulsing)
        LinearLayout layoutGradientRedPlusing;
        @BindView(R.id.layout_black_gradient)
        LinearLayout layoutGradientBlack;
        @BindView(R.id.battle_tags_view)
        BattleTagsView battleTagsView;

        @BindView(R.id.text_time_left)
        TextView timeLeft;
        @BindView(R.id.text_people_count)
        TextView usersCount;

        /**
         * Set by setBattle during bind and read by every countdown method, which uses its time to
         * end as the timer length.
         */
        private NewBattle battle;
        /**
         * The only active countdown of this holder, or null; replaced through cancelTimer whenever
         * a new phase starts.
         */
        private CountDownTimer timer;
        private Handler handler = new Handler();

        /**
         * Held weakly so the holder does not by itself keep the context alive.
         */
        private WeakReference<Context> contextRef;

        private final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (timeLeft == null || battle == null) {
                    return;
                }

                if (!battle.isBattleOver()) {
                    timeLeft.setText(DateFormatter.formatTimeLeft(contextRef.get(), battle.getEndTime()));
                    handler.postDelayed(this, 1000);
                } else {
                    timeLeft.setText(R.string.text_ended_small);
                    layoutGradientRedPlusing.clearAnimation();
                    AppUtils.hide(layoutGradientRedPlusing);
                }
            }
        };

        public ViewHolder(Context context, View view) {
            super(view);
            contextRef = new WeakReference<>(context);
            ButterKnife.bind(this, view);
        }

        public void setBattle(NewBattle battle) {
            this.battle = battle;
        }

        private void cancelTimer() {
            // Nulling the field makes repeated calls harmless and marks that no countdown runs.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void startPulseAnimation(Context context) {
            // Loaded anew on each call; startAnimation replaces any animation already running on
            // the pulsing layer.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_fade);
            layoutGradientRedPlusing.startAnimation(animation);
        }

        public void startSecondsCountdown() {
            // Despite its name this holds whole seconds left: 754,000 ms gives 754, so min is 12,
            // sec is 34 and the text reads 12:34; 5,000 ms reads 0:05.
            long millisUntilFinished = battle.timeToEnd() / 1000;
            long min = millisUntilFinished / 60;
            long sec = millisUntilFinished % 60;
            String secString = sec < 10 ? "0" + sec : String.valueOf(sec);
            timeLeft.setText(min + ":" + secString);
            // The red and pulsing layers replace the black one for the last 20 minutes.
            AppUtils.show(layoutGradientRed, layoutGradientRedPlusing);
            AppUtils.hide(layoutGradientBlack);
            startPulseAnimation(contextRef.get());
            cancelTimer();
            // Runs for the full remaining time with one-second ticks, so each tick redraws the
            // m:ss text.
            timer = new CountDownTimer(battle.timeToEnd(), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeLeft == null) {
                        cancel();
                    }
                    // Same formatting from the tick's own remainder: 61,500 ms is 61 s, shown as
                    // 1:01.
                    long min = (millisUntilFinished / 1000) / 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    String secString = sec < 10 ? "0" + sec : String.valueOf(sec);
                    timeLeft.setText(min + ":" + secString);
                }

                @Override
                public void onFinish() {
                    // At zero the text switches to the ended label; the gradients are left as they
                    // are.
                    timeLeft.setText(contextRef.get().getString(R.string.text_ended_small));
                }

            }.start();
        }

        /**
         * Shows whole hours on the black gradient and ticks every minute, handing over to minutes
         * once under an hour is left.
         */
        public void startHoursCountdown() {
            // Integer division truncates to whole hours, so 2 h 59 min left shows as 2 with the
            // short hour suffix.
            timeLeft.setText(((battle.timeToEnd() / 1000) / 60) / 60 + contextRef.get().getString(R.string.text_hour_short));
            AppUtils.show(layoutGradientBlack);
            AppUtils.hide(layoutGradientRed);
            cancelTimer();
            timer = new CountDownTimer(battle.timeToEnd(), 60 * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeLeft == null) {
                        cancel();
                    }
                    // Despite its name this holds whole hours.
                    long sec = ((millisUntilFinished / 1000) / 60) / 60;
                    timeLeft.setText(sec + contextRef.get().getString(R.string.text_hour_short));
                    // The hand-over is checked only on a tick. With a one-minute interval, the switch
                    // to minutes comes on the first tick that finds under an hour left.
                    if (millisUntilFinished < 60 * 60 * 1000) {
                        // Stops this timer before the minutes phase installs its own.
                        cancel();
                        startMinutesCountdown();
                    }
                }

                @Override
                public void onFinish() {
                    timeLeft.setText(contextRef.get().getString(R.string.text_ended_small));
                }

            }.start();
        }

        public void startMinutesCountdown() {
            // Whole minutes, truncated: 45 min 30 s left shows as 45 with the short minute suffix.
            timeLeft.setText(((battle.timeToEnd() / 1000) / 60) + contextRef.get().getString(R.string.text_minutes_short));
            AppUtils.show(layoutGradientBlack);
            AppUtils.hide(layoutGradientRed);
            cancelTimer();
            timer = new CountDownTimer(battle.timeToEnd(), 60 * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeLeft == null) {
                        cancel();
                    }
                    // Named sec but holds whole minutes.
                    long sec = (millisUntilFinished / 1000) / 60;
                    timeLeft.setText(sec + contextRef.get().getString(R.string.text_minutes_short));
                    // Below 20 minutes the display hands over to the per-second countdown; with
                    // one-minute ticks this happens on the first tick that finds less than 20
                    // minutes left.
                    if (millisUntilFinished < 20 * 60 * 1000) {
                        cancel();
                        startSecondsCountdown();
                    }
                }

                @Override
                public void onFinish() {
                    timeLeft.setText(contextRef.get().getString(R.string.text_ended_small));
                }

            }.start();
        }

        public void updateTimeLeft() {
            // Whole minutes left, truncated: 19 min 59 s gives 19 and the seconds view, 59 min 59
            // s gives 59 and the minutes view, and exactly 60 min gives the hours view. These
            // limits match the hand-over points inside the hours and minutes timers.
            long min = battle.timeToEnd() / 60000;
            if (min < 20) {
                startSecondsCountdown();
            } else if (min >= 60) {
                startHoursCountdown();
            } else {
                startMinutesCountdown();
            }

        }

    }

}
