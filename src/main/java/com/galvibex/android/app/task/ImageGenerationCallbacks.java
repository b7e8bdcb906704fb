/*
 * Runs a subclass's draw on a shared worker thread into a bitmap, writes it as a PNG to the path
 * BattleImageHelper gives for the user and battle, and posts that path to the listener on the main
 * thread; cleanUp deletes the same path.
 */
package com.galvibex.android.app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.galvibex.android.app.util.BattleImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the battle share pictures: draws the picture off the main thread into the file
 * BattleImageHelper names for the user and the battle, then hands its path to the listener on the
 * main thread. cleanUp deletes the file once it has been shared or uploaded.
 */
public abstract class ImageGenerationCallbacks {

    public interface ImageGenerationListener {
        /**
         * Optional; called on the thread that calls execute, before the drawing is queued.
         */
        default void onGenerationStarted() {
        }

        void onImageGenerated(String imagePath);
    }

    /**
     * One thread for every picture of every subclass, so pictures are drawn one at a time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected final Context context;
    protected final int userId;
    protected final int battleId;
    private ImageGenerationListener listener;

    protected ImageGenerationCallbacks(Context context, int userId, int battleId) {
        this.context = context.getApplicationContext();
        this.userId = userId;
        this.battleId = battleId;
    }

    public void setListener(ImageGenerationListener listener) {
        this.listener = listener;
    }

    /** Draws the picture on the canvas of the given size. */
    protected abstract void draw(Canvas canvas, int width, int height);

    /**
     * 1200 by 630 unless a subclass overrides them; generate reads both twice, so an override must
     * return the same value on each call.
     */
    protected int getWidth() {
        return 1200;
    }

    protected int getHeight() {
        return 630;
    }

    public void execute() {
        if (listener != null) {
            listener.onGenerationStarted();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String path = generate();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed write gives a null path and then no callback at all, so the
                        // listener only hears of success.
                        if (listener != null && path != null) {
                            listener.onImageGenerated(path);
                        }
                    }
                });
            }
        });
    }

    private String generate() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), getWidth(), getHeight());
        // One file per user and battle: a new picture for the same battle replaces the old one.
        File file = new File(BattleImageHelper.getImagePath(context, userId, battleId));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Rebuilds the path from the same fields, so it removes the file this instance wrote.
     */
    public void cleanUp() {
        new File(BattleImageHelper.getImagePath(context, userId, battleId)).delete();
    }
}
