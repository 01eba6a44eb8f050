/*
 * Stand-in for natasa ProgressViews' ProgressView, the base of its progress bars: holds the progress
 * (0..100), the text and its color, and the gradient colors that the bar is drawn with. The app calls
 * setText(String, int) as a(String, int) and setLinearGradientProgress(boolean, int[]) as
 * a(boolean, int[]).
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

    /** setText(String, int): the text and its color. */
    public void a(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /** setLinearGradientProgress(boolean, int[]): draws the progress with a gradient of the colors. */
    public void a(boolean gradient, int[] colors) {
        this.gradientColors = gradient ? colors : null;
        invalidate();
    }
}
