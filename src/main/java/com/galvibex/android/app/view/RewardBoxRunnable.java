/*
 * Runnable that runs one numbered step of RewardBoxView's sequence on the stored view. Each
 * instance carries one step code from construction, and code 5 and any other unlisted value run
 * the sixth step.
 */
package com.galvibex.android.app.view;

public final class RewardBoxRunnable implements Runnable {
    public final int action;
    public final RewardBoxView rewardBoxView;

    public RewardBoxRunnable(RewardBoxView rewardBoxView, int action) {
        this.action = action;
        this.rewardBoxView = rewardBoxView;
    }

    /**
     * Runs only the single step named by its code; any ordering between steps comes from when each
     * instance is run.
     */
    public final void run() {
        switch (this.action) {
            case 0:
                RewardBoxView.runFirstStep(this.rewardBoxView);
                return;
            case 1:
                RewardBoxView.runSecondStep(this.rewardBoxView);
                return;
            case 2:
                RewardBoxView.runThirdStep(this.rewardBoxView);
                return;
            case 3:
                RewardBoxView.runFourthStep(this.rewardBoxView);
                return;
            case 4:
                RewardBoxView.runFifthStep(this.rewardBoxView);
                return;
            default:
                RewardBoxView.runSixthStep(this.rewardBoxView);
                return;
        }
    }
}
