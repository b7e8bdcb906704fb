/*
 * Shows games as cards in a RecyclerView using a layout resource chosen by the caller, and turns
 * touches on a card into a press-and-release scale animation on the play button. The touch
 * listener set in onBindViewHolder drives animateButton: a press shrinks the button and a release
 * grows it back. The end of the grow animation reports the game click to the listener. Each
 * ViewHolder keeps its own touch state: whether it is pressed, whether opening is still allowed,
 * and when the press animation started. Views the layout lacks stay null and are skipped.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.GameActionListener2;
import com.galvibex.android.app.model.Game;

import java.util.Calendar;
import java.util.List;

public class GamesBigHorizontalAdapter extends RecyclerAdapter<Game> {

    private final GameActionListener2<Game> listener;

    /**
     * Layout inflated for every card; it must supply the ids the ViewHolder binds.
     */
    private final int layoutRes;

    public GamesBigHorizontalAdapter(Context context, List<Game> list, GameActionListener2<Game> listener,
                                     int layoutRes) {
        super(context);
        // The caller's list is stored as items itself, not copied into a new list.
        this.items = list;
        this.listener = listener;
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout; viewType is not consulted.
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder source, int position) {
        final ViewHolder holder = (ViewHolder) source;
        final Game item = items.get(position);

        // Each helper skips its view when the layout did not provide it.
        loadImage(holder.imageGame, item.getImage());

        bindName(holder.name, item.getName());

        // The plural form is chosen by the raw play count, and the formatted count fills the
        // string. For example, 1200 plays might read as "1,200 plays".
        setTextOrHide(holder.gamePlays, AppUtils.getQuantityString(R.plurals.text_profile_plays, item.getGamePlays(), new Object[]{AppUtils.formatNumber(item.getGamePlays())}));

        bindSendButton(holder.sendGame, item);

        // The listener returns true for down, up and cancel, so it receives the whole gesture;
        // other actions return false.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;

                switch (event.getAction()) {
                    // On press, opening is allowed again and the shrink starts. The position
                    // passed along is one-based, that is, adapter position plus one.
                    case MotionEvent.ACTION_DOWN:
                        holder.setCanOpenGame(true);
                        animateButton(holder, true, item, true, source.getAdapterPosition() + 1);
                        handled = true;
                        break;
                    // On release, pressed is cleared first. If the shrink is still running, its
                    // end callback sees this and starts the grow itself. Only when there is no
                    // button, or its animation has ended, does the grow start here.
                    case MotionEvent.ACTION_UP:
                        holder.setPressed(false);
                        holder.setCanOpenGame(true);
                        if (holder.buttonPlay == null || holder.buttonPlay.getAnimation().hasEnded()) {
                            animateButton(holder, false, item, true, source.getAdapterPosition() + 1);
                        }
                        handled = true;
                        break;
                    // A cancel handled shortly after the press start just clears the animation and
                    // leaves opening allowed.
                    case MotionEvent.ACTION_CANCEL:
                        handled = true;
                        long animationStartTime = Calendar.getInstance().getTimeInMillis();
                        // Elapsed time since the press stamp. For example, a press stamped at 1000
                        // and a cancel at 1150 gives 150, which is under 200. After a completed
                        // grow the stamp is 0, so the difference is large.
                        long animationDuration = animationStartTime - holder.getPressStartTime();
                        if (animationDuration < 200) {
                            if (holder.buttonPlay != null) {
                                holder.buttonPlay.clearAnimation();
                            }
                            break;
                        }
                        // From 200 ms on, this touch can no longer open the game. If the card is
                        // still pressed, it grows back with opening disabled.
                        holder.setCanOpenGame(false);
                        if (holder.isPressed()) {
                            holder.setPressed(false);
                            // While a button animation is still running, nothing starts here. The
                            // shrink's end callback sees pressed as false and starts the grow,
                            // which cannot open the game because openGame is false.
                            if (holder.buttonPlay != null && holder.buttonPlay.getAnimation() != null && !holder.buttonPlay.getAnimation().hasEnded()) {
                                break;
                            }
                            animateButton(holder, false, item, false, source.getAdapterPosition() + 1);
                        }
                        break;
                }

                return handled;
            }
        });
    }

    /**
     * Scales the play button down (pressed true) or back up (pressed false). The final step of the
     * grow may open the game, but only when enableOpenGame and the holder's openGame flag are both
     * true.
     */
    private void animateButton(final ViewHolder holder, final boolean pressed, final Game item,
                               final boolean enableOpenGame, final int position) {
        // A press goes from 1 to 0.85 and a release from 0.85 to 1, both around the view's center.
        // fillAfter keeps the final scale after the animation ends.
        float scaleFrom = pressed ? 1f : 0.85f;
        float scaleTo = pressed ? 0.85f : 1f;
        holder.setPressed(pressed);
        Animation scaleAnimation = new ScaleAnimation(
                scaleFrom, scaleTo, // Start and end values for the X axis scaling
                scaleFrom, scaleTo, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(125); // animation duration in milliseconds
        if (pressed) {
            // Only the press waits 50 ms before shrinking. It records the start time that cancel
            // handling measures against.
            scaleAnimation.setStartOffset(50);
            long animationStartTime = Calendar.getInstance().getTimeInMillis();
            holder.setPressStartTime(animationStartTime);
        }
        // The callbacks chain the steps: the end of a shrink may start a grow, and the end of a
        // grow may open the game.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the finger lifted while the button was shrinking, the grow is chained here
                // with enableOpenGame true, so the openGame flag alone decides whether the game
                // opens.
                if (pressed) {
                    if (!holder.isPressed()) {
                        animateButton(holder, false, item, true, position);
                    }
                } else {
                    // When a grow ends, the press stamp is reset to 0, and the game opens only if
                    // both flags allow it.
                    holder.setPressStartTime(0L);
                    if (enableOpenGame && holder.canOpenGame()) {
                        listener.onGameClick(item, position);
                    }
                }
            }

        });
        if (holder.buttonPlay != null) {
            holder.buttonPlay.startAnimation(scaleAnimation);
        } else if (!pressed) {
            holder.setPressStartTime(0L);
            if (enableOpenGame && holder.canOpenGame()) {
                listener.onGameClick(item, position);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.game_image)
        ImageView imageGame;
        @Nullable
        @BindView(R.id.text_game_name)
        TextView name;
        @Nullable
        @BindView(R.id.text_game_plays)
        TextView gamePlays;
        @Nullable
        @BindView(R.id.btn_play)
        ImageView buttonPlay;
        @Nullable
        @BindView(R.id.btn_game_send)
        ImageView sendGame;
        /**
         * Touch state lives on the holder and carries over when it is recycled. A press sets
         * openGame back to true.
         */
        private boolean pressed = false;
        private boolean openGame = true;
        /**
         * Set when a press animation starts and reset to 0 when a grow completes.
         */
        private long pressStartTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public boolean isPressed() {
            return pressed;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        public boolean canOpenGame() {
            return openGame;
        }

        public void setCanOpenGame(boolean canOpenGame) {
            this.openGame = canOpenGame;
        }

        public long getPressStartTime() {
            return pressStartTime;
        }

        public void setPressStartTime(long animationStartTime) {
            this.pressStartTime = animationStartTime;
        }
    }

    /**
     * Send taps always report position 0, not the card's actual position.
     */
    private void bindSendButton(ImageView sendGame, final Game item) {
        if (sendGame != null) {
            sendGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGameSend(item, 0);
                }
            });
        }
    }

    /**
     * Sets the text when the view exists and never changes its visibility.
     */
    private void setTextOrHide(TextView subtitle, String string) {
        if (subtitle != null) {
            subtitle.setText(string);
        }
    }

    private void bindName(TextView nameTV, String name) {
        if (nameTV != null) {
            nameTV.setText(name);
        }
    }

    private void loadImage(ImageView imageGame, String image) {
        if (imageGame != null) {
            ImageLoader.loadImage(imageGame, image);
        }
    }
}
