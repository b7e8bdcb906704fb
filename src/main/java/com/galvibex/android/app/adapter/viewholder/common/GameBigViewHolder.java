/*
 * Binds a large game card and turns a press on it into a click through a scale animation of the
 * play button. bind fills the name, developer and artwork and picks one tag badge from the game's
 * tag, otherwise showing a play count; bindWithListener also wires the buttons and installs
 * touchListener. Touch events drive animatePress, which shrinks the button on press and grows it
 * back on release, and the end of the grow animation calls clickListener. The pressed,
 * clickEnabled and touchTime fields carry state between touch events and animation callbacks.
 */
package com.galvibex.android.app.adapter.viewholder.common;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.GameListener;
import com.galvibex.android.app.helper.listener.ListenerProvider;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.view.BezelImageView;

import java.util.Calendar;

public class GameBigViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_dev_logo)
    BezelImageView logo;

    @BindView(R.id.image_game)
    public ImageView imageGame;

    @BindView(R.id.button_send_game)
    ImageView buttonSendGame;

    @BindView(R.id.text_game_name)
    TextView name;

    @BindView(R.id.layout_developer)
    LinearLayout layoutDeveloper;

    @BindView(R.id.text_game_developer)
    TextView developer;

    @BindView(R.id.btn_more)
    ImageView buttonMore;

    @BindView(R.id.image_play)
    ImageView buttonPlay;

    @BindView(R.id.text_plays)
    TextView gamePlays;

    @BindView(R.id.layout_premium_game)
    View layoutPremiumGame;

    @BindView(R.id.layout_early_access_game)
    View layoutEarlyAccessGame;

    @BindView(R.id.layout_new_game)
    View layoutNewGame;

    @BindView(R.id.layout_updated_game)
    View layoutUpdatedGame;

    @BindView(R.id.text_early_access_game_cost)
    TextView textEarlyAccessCost;

    @BindView(R.id.text_premium_game_cost)
    TextView textPremiumCost;

    @BindView(R.id.layout_game_tags)
    View layoutGameTags;

    /**
     * Set while the finger is down; the shrink animation's end reads it to decide whether to grow
     * back at once.
     */
    private boolean pressed = false;
    /**
     * Cleared by a cancel arriving 200 ms or more after the press started, so the grow animation
     * then ends without a click.
     */
    private boolean clickEnabled = true;
    /**
     * Milliseconds at which the press animation was set up, reset to 0 when a grow animation ends;
     * ACTION_CANCEL measures against it.
     */
    private long touchTime;
    private Game game;
    private ScreenName screenName;
    private ListenerProvider<Game> listenerProvider;
    private GameListener<Game> listener;

    public GameBigViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Game game, final String logoUrl) {
        // Defaults to empty so a game without a developer replaces text left from a previous bind.
        String name = "";
        if (game.getDeveloper() != null) {
            name = game.getDeveloper().getName();
        }

        logo.requestLayout();
        ImageLoader.loadImage(context, logo, logoUrl, R.drawable.ic_placeholder_dev);

        // Stored so clickListener reports the game of the current bind rather than the one this
        // holder showed before.
        setGame(game);
        this.name.setText(game.getName());
        developer.setText(name);

        // Every branch sets the visibility of all tag layouts and of the play count, because a
        // recycled holder would otherwise keep the badges of its previous game; a null or unknown
        // tag, or an already unlocked early access or premium game, gets the plain look from
        // bindFallback.
        if (game.getTag() != null) {
            switch (game.getTag()) {
                case "early_access":
                    if (game.isAlreadyUnlocked()) {
                        bindFallback(context, game);
                    } else {
                        // A locked game shows its artwork through loadLockedImage, the price to
                        // open and the locked play icon.
                        ImageLoader.loadLockedImage(context, imageGame, game.getImage(), 40);
                        AppUtils.showViews(layoutEarlyAccessGame, layoutGameTags);
                        AppUtils.hideViews(gamePlays, layoutPremiumGame, layoutNewGame, layoutUpdatedGame);
                        textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                        buttonPlay.setImageResource(R.drawable.ic_play_locked);
                    }
                    break;
                case "premium":
                    if (game.isAlreadyUnlocked()) {
                        bindFallback(context, game);
                    } else {
                        ImageLoader.loadLockedImage(context, imageGame, game.getImage(), 40);
                        AppUtils.showViews(layoutPremiumGame, layoutGameTags);
                        AppUtils.hideViews(layoutEarlyAccessGame, gamePlays, layoutNewGame, layoutUpdatedGame);
                        textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                        buttonPlay.setImageResource(R.drawable.ic_play_locked);
                    }
                    break;
                case "new":
                    ImageLoader.loadImage(context, imageGame, game.getImage(), R.drawable.ic_game_placeholder);
                    AppUtils.showViews(layoutNewGame, layoutGameTags);
                    AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, gamePlays, layoutUpdatedGame);
                    buttonPlay.setImageResource(R.drawable.ic_play_with_border);
                    break;
                case "updated":
                    ImageLoader.loadImage(context, imageGame, game.getImage(), R.drawable.ic_game_placeholder);
                    AppUtils.showViews(layoutUpdatedGame, layoutGameTags);
                    AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, gamePlays);
                    buttonPlay.setImageResource(R.drawable.ic_play_with_border);
                    break;
                default:
                    bindFallback(context, game);
            }
        } else {
            bindFallback(context, game);
        }
    }

    private void bindFallback(Context context, Game game) {
        ImageLoader.loadImage(context, imageGame, game.getImage(), R.drawable.ic_game_placeholder);
        AppUtils.showViews(gamePlays);
        AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, layoutUpdatedGame, layoutGameTags);
        // The plural form is chosen from the raw play count, while the number shown is the
        // formatted count.
        gamePlays.setText(AppUtils.getQuantityString(R.plurals.text_profile_plays, game.getGamePlays(), new Object[]{AppUtils.formatCount(game.getGamePlays())}));
        buttonPlay.setImageResource(R.drawable.ic_play_with_border);
    }

    public void bindWithListener(Context context, Game game, final GameListener<Game> listener, final int position, final String logoUrl, ScreenName screenName) {
        // Stored before anything else because clickListener reads screenName when there is no
        // listener provider.
        this.screenName = screenName;
        bind(context, game, logoUrl);

        // The lambdas capture game and position from this call, so only a new bind changes what
        // they report.
        buttonMore.setOnClickListener((v) -> onMoreClicked(listener, game, position, v));
        setListener(listener);
        buttonSendGame.setOnClickListener((v) -> onSendClicked(listener, game, position, v));
        layoutDeveloper.setOnClickListener((v) -> onLayoutClicked(listener, game, position, v));

        // The touch listener replaces the normal click path: it consumes down, up and cancel
        // events, and the click is delivered only from the end of the grow animation.
        itemView.setOnTouchListener(touchListener);
    }

    private static void onMoreClicked(GameListener listener, Game game, int position, View v) {
        listener.onMoreClicked(game, position);
    }

    private static void onSendClicked(GameListener listener, Game game, int position, View v) {
        listener.onSendClicked(game, position);
    }

    private static void onLayoutClicked(GameListener listener, Game game, int position, View v) {
        listener.onDeveloperClicked(game, position);
    }

    /**
     * Uses the listener provider when one is set; otherwise it records the adapter position as the
     * carousel position on screenName and calls the listener, so bindWithListener must have run
     * first.
     */
    View.OnClickListener clickListener = v -> {
        if (getListenerProvider() != null) {
            getListenerProvider().onItemClicked(getGame(), getPosition());
        } else {
            screenName.setPositionInCarousel(getPosition());
            getListener().onGameClicked(getGame(), screenName);
        }
    };

    View.OnTouchListener touchListener = (v, event) -> {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setClickEnabled(true);
                // Starts the shrink and stamps the touch time; returning true keeps the following
                // events of the gesture coming to this listener.
                animatePress(true, true);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                setPressed(false);
                setClickEnabled(true);
                // If the shrink is still running, the grow is left to that animation's end, which
                // then sees pressed false; otherwise the grow starts now and ends in a click.
                if (buttonPlay.getAnimation().hasEnded()) {
                    animatePress(false, true);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                long now = Calendar.getInstance().getTimeInMillis();
                // A cancel within 200 ms of the press only stops the animation and leaves
                // clickEnabled as ACTION_DOWN set it; for example, a press at t cancelled at t +
                // 150 lands here, while one cancelled at t + 300 disables the click below.
                if ((now - getTouchTime()) < 200) {
                    buttonPlay.clearAnimation();
                    return true;
                }

                setClickEnabled(false);
                if (isPressed()) {
                    setPressed(false);
                    if (buttonPlay.getAnimation() == null || buttonPlay.getAnimation().hasEnded()) {
                        // This grow passes enableClick false, so its end never clicks.
                        animatePress(false, false);
                    }
                }
                return true;
            }
        }
        return false;
    };

    private void animatePress(boolean pressed, boolean enableClick) {
        // The press runs 1.0 to 0.85 and the release 0.85 to 1.0, both pivoting on the view's
        // centre; fill-after holds the end scale, so the release starts where the press left the
        // button.
        float scale = pressed ? 1f : 0.85f;
        float newScale = pressed ? 0.85f : 1f;
        setPressed(pressed);
        Animation animation = new ScaleAnimation(scale, newScale, scale, newScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(125);
        if (pressed) {
            // The 50 ms offset delays only the shrink, so it ends 175 ms after it is started.
            animation.setStartOffset(50);
            setTouchTime(Calendar.getInstance().getTimeInMillis());
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // pressed and enableClick here are the captured parameters, while isPressed() and
                // isClickEnabled() read the fields as they stand when the animation ends.
                if (pressed) {
                    if (!isPressed()) {
                        animatePress(false, true);
                    }
                } else {
                    setTouchTime(0);
                    if (enableClick && isClickEnabled()) {
                        clickListener.onClick(itemView);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        buttonPlay.startAnimation(animation);
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public long getTouchTime() {
        return touchTime;
    }

    public void setTouchTime(long touchTime) {
        this.touchTime = touchTime;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public ListenerProvider<Game> getListenerProvider() {
        return listenerProvider;
    }

    public GameListener<Game> getListener() {
        return listener;
    }

    public void setListener(GameListener<Game> listener) {
        this.listener = listener;
    }
}
