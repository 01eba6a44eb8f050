/*
 * Stand-in for natasa ProgressViews' ProgressView, the base of its progress bars: holds the progress
 * (0..100), the text and its color, and the gradient colors that the bar is drawn with.
 */
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public abstract class ProgressView extends View {
    float progress;
    String text;
    int textColor = Color.BLACK;
    int[] gradientColors;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** The text and its color. */
    public void setText(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /** Draws the progress with a gradient of the colors. */
    public void setLinearGradientProgress(boolean gradient, int[] colors) {
        this.gradientColors = gradient ? colors : null;
        invalidate();
    }
}
