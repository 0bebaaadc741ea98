/*
 * Custom view that draws three layers in order: a grey track, a blue fill proportional to a 0–100
 * percent value, and the whole-number percent centred on top. setProgress stores the clamped value
 * and asks for a redraw.
 */
package com.ixmebex.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download bar: the filled part shows the progress (percent, 0 to 100), with the percent written
 * in the middle.
 */
public class FlikerProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 14 scaled pixels, so the text follows the user's font-size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(float percent) {
        // Out-of-range input is clamped: 120 becomes 100 and -5 becomes 0. invalidate then
        // schedules onDraw.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // One Paint serves all three layers, so each colour is set just before its own draw call.
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.parseColor("#2E7CF6"));
        // The fill width is the progress share of the view width. At 40 percent on a 300 px view,
        // the fill ends at x = 120.
        canvas.drawRect(0, 0, w * progress / 100f, h, paint);
        paint.setColor(Color.BLACK);
        // The int cast truncates, so 99.9 shows "99%". Subtracting half of descent plus ascent
        // moves the baseline down so the glyphs sit vertically centred.
        canvas.drawText((int) progress + "%", w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
