package com.galvibex.android.app.utility.game;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.model.Lives;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.QuestGameObject;
import com.galvibex.android.app.model.Streak;

import javax.inject.Inject;

/**
 * The state of one game screen, shared by the controller, the view model and every game view: what
 * the game is doing (State), the running score and play time, sound, lives, streak and missions.
 * A gameplay runs from newGameplay() to gameOver(); its play time counts only while STARTED.
 */
public class GameLiveData {

    public enum State {
        DOWNLOADING_DATA,
        DOWNLOADING_GAME,
        DOWNLOADING_GAME_SUCCESS,
        DOWNLOADING_GAME_FAILED,
        LOADING_GAME,
        LOADED,
        STARTED,
        PAUSED,
        EXTRA_LIFE,
        SAVE_STREAK,
        GAME_OVER_LOADING,
        GAME_OVER_SUCCESS,
        GAME_OVER_FAILED,
        GAME_OVER_NO_INTERNET,
        GET_NEW_MISSIONS,
        EXTRA_REWARD_UNLOCKED
    }

    @Inject
    public SharedPrefsHelper mPrefsHelper;

    private final MutableLiveData<State> state = new MutableLiveData<>(State.DOWNLOADING_DATA);
    private final MutableLiveData<Integer> score = new MutableLiveData<>(0);
    /** Seconds played in the current gameplay. */
    private final MutableLiveData<Integer> playTime = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> muted = new MutableLiveData<>(false);
    /** The game framework version the page announced when the app doesn't support it. */
    private final MutableLiveData<String> unsupportedGameeJsVersion = new MutableLiveData<>();
    private final MutableLiveData<Integer> repetitiveRewardProgress = new MutableLiveData<>(0);

    private NewGame game = new NewGame();
    private QuestGameObject questGameObjects = new QuestGameObject();
    private Lives lives;
    private Streak streak;
    private boolean streakSaved;
    private int gameplays = 0;
    private boolean usedExtraLife = false;
    private long startedAt = 0;
    private int playedMillis = 0;
    private int lastScore = 0;

    public MutableLiveData<State> getState() {
        return state;
    }

    public MutableLiveData<Integer> getScore() {
        return score;
    }

    public MutableLiveData<Integer> getPlayTime() {
        return playTime;
    }

    public MutableLiveData<Boolean> getMuted() {
        return muted;
    }

    public MutableLiveData<String> getUnsupportedGameeJsVersion() {
        return unsupportedGameeJsVersion;
    }

    public MutableLiveData<Integer> getRepetitiveRewardProgress() {
        return repetitiveRewardProgress;
    }

    public NewGame getGame() {
        return game;
    }

    public void setGame(NewGame game) {
        this.game = game;
    }

    public QuestGameObject getQuestGameObjects() {
        return questGameObjects;
    }

    public void setQuestGameObjects(QuestGameObject questGameObjects) {
        this.questGameObjects = questGameObjects;
    }

    public Lives getLives() {
        return lives;
    }

    public void setLives(Lives lives) {
        this.lives = lives;
    }

    public Streak getStreak() {
        return streak;
    }

    public void setStreak(Streak streak) {
        this.streak = streak;
    }

    public boolean getStreakSaved() {
        return streakSaved;
    }

    public void setStreakSaved(boolean streakSaved) {
        this.streakSaved = streakSaved;
    }

    public int getGameplays() {
        return gameplays;
    }

    public boolean getUsedExtraLife() {
        return usedExtraLife;
    }

    public void setUsedExtraLife(boolean usedExtraLife) {
        this.usedExtraLife = usedExtraLife;
    }

    /** Set on the main thread, posted from the web view's bridge thread. */
    public void setState(State newState) {
        set(state, newState);
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    public boolean isStarted() {
        return state.getValue() == State.STARTED;
    }

    /**
     * Whether a gameplay may start: with lives off on Android, or no lives known yet, always; else
     * while the user has a life or unlimited lives (Lives.haveLife).
     */
    public boolean hasLife() {
        return lives == null || !lives.getAndroidEnabled() || lives.haveLife();
    }

    /** A gameplay may be continued once with an extra life. */
    public boolean canUseExtraLife() {
        return !usedExtraLife;
    }

    /** A new gameplay: score and play time from zero, one more gameplay. */
    public void newGameplay() {
        gameplays++;
        usedExtraLife = false;
        playedMillis = 0;
        startedAt = 0;
        lastScore = 0;
        set(score, 0);
        set(playTime, 0);
        startTimer();
        set(state, State.STARTED);
    }

    public void pause() {
        stopTimer();
        set(state, State.PAUSED);
    }

    public void continueGame() {
        startTimer();
        set(state, State.STARTED);
    }

    public void updateScore(int newScore) {
        lastScore = newScore;
        set(score, newScore);
        questGameObjects.updateQuestProgress(newScore, currentPlayTime());
    }

    /** The page ended the gameplay: the timer stops; the extra-life offer or the save comes next. */
    public void stopTimer() {
        if (startedAt != 0) {
            playedMillis += (int) (System.currentTimeMillis() - startedAt);
            startedAt = 0;
        }
        set(playTime, playedMillis / 1000);
    }

    public void startTimer() {
        if (startedAt == 0) {
            startedAt = System.currentTimeMillis();
        }
    }

    /** Seconds played so far in this gameplay, the running part included. */
    public int currentPlayTime() {
        int millis = playedMillis + (startedAt == 0 ? 0 : (int) (System.currentTimeMillis() - startedAt));
        return millis / 1000;
    }

    /** The last score the page sent (read on the bridge thread, before the posted value lands). */
    public int currentScore() {
        return lastScore;
    }

    public void mute(boolean mute) {
        set(muted, mute);
    }
}
