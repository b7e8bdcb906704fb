/*
 * Connects GameActivity's two buttons once the superclass has bound its own views. The constructor
 * looks up btn_create_battle and btn_locked_game as required views and sends their debounced
 * clicks to onCreateBattleClick and onUnlockGameClicked. unbind clears the target, detaches both
 * listeners and releases the views before the superclass unbinds.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class GameActivity_ViewBinding extends BaseGameActivity_ViewBinding {

    private GameActivity target;

    private View createBattleButton;
    private View lockedGameButton;

    @UiThread
    public GameActivity_ViewBinding(final GameActivity target, View source) {
        super(target, source);

        this.target = target;

        createBattleButton = Utils.findRequiredView(source, R.id.btn_create_battle, "method 'onCreateBattleClick'");
        createBattleButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCreateBattleClick();
            }
        });
        lockedGameButton = Utils.findRequiredView(source, R.id.btn_locked_game, "method 'onUnlockGameClicked'");
        lockedGameButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUnlockGameClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Listeners are removed before the view references are dropped, so the buttons keep no
        // reference to the activity.
        createBattleButton.setOnClickListener(null);
        createBattleButton = null;
        lockedGameButton.setOnClickListener(null);
        lockedGameButton = null;

        super.unbind();
    }
}
