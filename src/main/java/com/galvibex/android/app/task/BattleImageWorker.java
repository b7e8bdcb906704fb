/*
 * Paints a running battle's invitation picture in layers on the canvas the base class hands over:
 * the promo stretched over the whole canvas under a dark veil, the avatar and rank at the top
 * left, the name and a detail line beside them, and the game pictures along the bottom right.
 */
package com.galvibex.android.app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The invitation picture of a running battle: its promo picture as the background, the user's
 * avatar and rank, the battle's three games, its name, author, players and end time.
 */
public class BattleImageWorker extends ImageGenerationCallbacks {

    protected final Bitmap avatar;
    protected final Bitmap[] games;
    protected final Bitmap promo;
    protected final int rank;
    protected final String battleName;
    protected final String authorName;
    protected final int players;
    protected final String endTime;

    public BattleImageWorker(Context context, int userId, int battleId, Bitmap avatar, Bitmap game1, Bitmap game2,
                             Bitmap game3, Bitmap promo, int rank, String battleName, String authorName, int players,
                             String endTime) {
        super(context, userId, battleId);
        this.avatar = avatar;
        // The three game pictures are kept in order; a null one is skipped when drawing but still
        // keeps its slot.
        this.games = new Bitmap[]{game1, game2, game3};
        this.promo = promo;
        this.rank = rank;
        this.battleName = battleName;
        this.authorName = authorName;
        this.players = players;
        this.endTime = endTime;
    }

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawColor(Color.BLACK);
        if (promo != null) {
            canvas.drawBitmap(promo, null, new Rect(0, 0, width, height), paint);
        }
        // Drawn over the promo at alpha 0x99 of 0xFF, about 60 percent black, so the white text
        // reads on any picture.
        canvas.drawColor(0x99000000);
        if (avatar != null) {
            canvas.drawBitmap(avatar, null, new RectF(40, 40, 240, 240), paint);
        }
        int size = 180;
        for (int i = 0; i < games.length; i++) {
            if (games[i] != null) {
                // Slots of 180 plus a 30 gap are counted from the right edge; at width 1200, games
                // 0, 1 and 2 start at x 570, 780 and 990, and the last ends 30 pixels from the
                // edge.
                float left = width - (games.length - i) * (size + 30);
                canvas.drawBitmap(games[i], null, new RectF(left, height - size - 40, left + size, height - 40), paint);
            }
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(64);
        canvas.drawText(battleName != null ? battleName : "", 280, 120, paint);
        paint.setTextSize(40);
        canvas.drawText(lines(), 280, 190, paint);
        // This sits under the 200-pixel avatar, which ends at y 240; a rank of zero or less is not
        // shown.
        if (rank > 0) {
            canvas.drawText("#" + rank, 40, 300, paint);
        }
    }

    /** The line under the battle's name: author, players and end time. */
    protected String lines() {
        StringBuilder text = new StringBuilder();
        // E.g. author A, 12 players and end time 18:00 give "A · 12 players · 18:00"; a null or
        // empty author and a null end time drop their part.
        if (authorName != null && !authorName.isEmpty()) {
            text.append(authorName).append(" · ");
        }
        text.append(players).append(" players");
        if (endTime != null) {
            text.append(" · ").append(endTime);
        }
        return text.toString();
    }
}
