/*
 * Draws two players side by side for ImageTask: each one's avatar, name, experience and the number
 * passed as lvl run down one column, with VS between the avatars.
 */
package com.galvibex.android.app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The versus picture of two players: each one's avatar and name, experience and the number under it (what the
 * screen passes as the level: the games each one plays better), side by side.
 */
public class VersusImageTask extends ImageTask {

    private final Bitmap avatar1;
    private final Bitmap avatar2;
    private final String username1;
    private final String username2;
    private final int exp1;
    private final int exp2;
    private final int lvl1;
    private final int lvl2;

    public VersusImageTask(Context context, Bitmap avatar1, Bitmap avatar2, String username1, String username2,
                           int exp1, int exp2, int lvl1, int lvl2) {
        super(context);
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.username1 = username1;
        this.username2 = username2;
        this.exp1 = exp1;
        this.exp2 = exp2;
        this.lvl1 = lvl1;
        this.lvl2 = lvl2;
    }

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawColor(Color.BLACK);
        float size = 240;
        // 240-pixel avatars are centred on the quarter points: at width 1200, x runs 180 to 420
        // and 780 to 1020, and y runs 60 to 300.
        canvas.drawBitmap(avatar1, null, new RectF(width / 4f - size / 2, 60, width / 4f + size / 2, 60 + size), paint);
        canvas.drawBitmap(avatar2, null, new RectF(width * 3 / 4f - size / 2, 60, width * 3 / 4f + size / 2, 60 + size), paint);
        paint.setColor(Color.WHITE);
        // Centre alignment makes every x below the middle of its text, so each column lines up
        // under its avatar.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(96);
        // At width 1200 this is x 600; the baseline is the avatars' middle, 180, plus 32, which
        // puts the 96-pixel text about level with that middle.
        canvas.drawText("VS", width / 2f, 60 + size / 2 + 32, paint);
        paint.setTextSize(48);
        canvas.drawText(username1 != null ? username1 : "", width / 4f, 380, paint);
        canvas.drawText(username2 != null ? username2 : "", width * 3 / 4f, 380, paint);
        paint.setTextSize(40);
        canvas.drawText(exp1 + " XP", width / 4f, 450, paint);
        canvas.drawText(exp2 + " XP", width * 3 / 4f, 450, paint);
        // The lvl numbers get the largest size, at the bottom of each column.
        paint.setTextSize(72);
        canvas.drawText(String.valueOf(lvl1), width / 4f, 560, paint);
        canvas.drawText(String.valueOf(lvl2), width * 3 / 4f, 560, paint);
    }
}
