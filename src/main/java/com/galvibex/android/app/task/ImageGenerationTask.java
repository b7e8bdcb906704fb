/*
 * Extends the invitation picture with the result lines: the base drawing is done first, then the
 * defeated count and the diamonds are written below its detail line.
 */
package com.galvibex.android.app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The results picture of a battle: the invitation picture with the players the user defeated and
 * the diamonds won.
 */
public class ImageGenerationTask extends BattleImageWorker {

    private final int defeated;
    private final int diamonds;

    public ImageGenerationTask(Context context, int userId, int battleId, Bitmap avatar, Bitmap game1, Bitmap game2,
                               Bitmap game3, Bitmap promo, int rank, String battleName, int defeated, String authorName,
                               int players, String endTime, int diamonds) {
        super(context, userId, battleId, avatar, game1, game2, game3, promo, rank, battleName, authorName, players, endTime);
        this.defeated = defeated;
        this.diamonds = diamonds;
    }

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        super.draw(canvas, width, height);
        // A fresh paint is needed, because the base class's paint is local to its draw.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        // At x 280 like the base text; the rows at y 260 and 320 sit below its detail line at 190.
        canvas.drawText("Defeated " + defeated, 280, 260, paint);
        // No diamond line is drawn when none were won.
        if (diamonds > 0) {
            canvas.drawText("+" + diamonds, 280, 320, paint);
        }
    }
}
