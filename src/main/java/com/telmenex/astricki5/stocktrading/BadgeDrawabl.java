/*
 * Draws a count badge. setCount stores the number as text, decides whether to draw and asks for a
 * redraw, and draw sizes a circle from the current bounds and writes the text in it. Until
 * setCount gets a value above 0, willDraw stays false and nothing is painted.
 */
package com.telmenex.astricki5.stocktrading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Red circle with the unread count, drawn in the top right corner of its bounds. A count of 0
 * draws nothing.
 */
public class BadgeDrawabl extends Drawable {

    private final Paint badgePaint;
    private final Paint textPaint;
    private String count = "";
    private boolean willDraw;

    public BadgeDrawabl(Context context) {
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(Color.RED);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a quarter of the shorter side, so the circle touches the top and right
        // edges: bounds of 40×60 give radius 10, centred 10 px left of right and 10 px below top.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        // drawText takes the baseline, so a third of the text size is added to bring the digits
        // near the centre; size 30 puts the baseline 10 px lower.
        canvas.drawText(count, centerX, centerY + textPaint.getTextSize() / 3, textPaint);
    }

    public void setCount(int count) {
        this.count = Integer.toString(count);
        willDraw = count > 0;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
