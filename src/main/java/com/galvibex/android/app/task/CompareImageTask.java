package com.galvibex.android.app.task;

import android.graphics.Bitmap;

import com.galvibex.android.app.AppController;

/**
 * The comparison picture of two players (the comparison screen's share): drawn as the versus picture, with
 * the games each one plays better.
 */
public class CompareImageTask extends VersusImageTask {

    public interface Listener {
        void onGenerationStarted();

        void onImageGenerated(String imagePath);
    }

    public CompareImageTask(Bitmap avatarMe, Bitmap avatarUser, String nicknameMe, String nicknameUser,
                            int experienceMe, int experienceUser, int scoreMe, int scoreUser) {
        super(AppController.getAppContext(), avatarMe, avatarUser, nicknameMe, nicknameUser, experienceMe, experienceUser,
                scoreMe, scoreUser);
    }

    public void setListener(Listener listener) {
        setListener(new ImageGenerationListener() {
            @Override
            public void onStarted() {
                listener.onGenerationStarted();
            }

            @Override
            public void onGenerated(String message) {
                listener.onImageGenerated(message);
            }
        });
    }
}
