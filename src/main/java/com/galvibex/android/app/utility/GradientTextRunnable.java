/*
 * Paints a text view's glyphs with a two-colour linear gradient whose direction comes from an
 * angle in radians and whose length is the view's measured width. The view, angle, context and two
 * colour resource ids are fixed at construction, and run resolves the colours, installs the shader
 * on the view's paint and requests a redraw.
 */
package com.galvibex.android.app.utility;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class GradientTextRunnable implements Runnable {
    public final TextView textView;
    public final double angle;
    public final Context context;
    public final int startColorRes;
    public final int endColorRes;

    public GradientTextRunnable(TextView textView, double angle, Context context, int startColorRes, int endColorRes) {
        this.textView = textView;
        this.angle = angle;
        this.context = context;
        this.startColorRes = startColorRes;
        this.endColorRes = endColorRes;
    }

    public final void run() {
        // The measured width is 0 until the view has been laid out, and then both gradient end
        // points fall on the origin, so this must run after measurement.
        double measuredWidth = textView.getMeasuredWidth();
        // The sine feeds x and the cosine feeds y: with width 200, angle 0 gives end point (0,
        // 200), a top-to-bottom gradient, while π/2 gives (200, 0) because cos(π/2)·200 is a tiny
        // fraction that the int cast truncates to 0.
        double sin = Math.sin(angle) * measuredWidth;
        double cos = Math.cos(angle) * measuredWidth;
        // A null positions array spreads the two colours evenly along the line, and CLAMP repeats
        // the end colours beyond it.
        textView.getPaint().setShader(new LinearGradient(0.0f, 0.0f, (float) ((int) sin), (float) ((int) cos), new int[]{ContextCompat.getColor(context, this.startColorRes), ContextCompat.getColor(context, this.endColorRes)}, null, Shader.TileMode.CLAMP));
        textView.invalidate();
    }
}
