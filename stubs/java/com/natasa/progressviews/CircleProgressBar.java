/*
 * Stand-in for natasa ProgressViews' CircleProgressBar: a ring filled clockwise from the top by the
 * progress, with the text in its middle. Inflatable from XML; no custom attributes.
 */
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

public class CircleProgressBar extends ProgressView {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(96 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size * 0.08f;
        oval.set(stroke, stroke, size - stroke, size - stroke);
        oval.offset((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        ringPaint.setStrokeWidth(stroke);

        ringPaint.setShader(null);
        ringPaint.setColor(0xffe0e0e0);
        canvas.drawArc(oval, 0, 360, false, ringPaint);

        if (gradientColors != null && gradientColors.length > 1) {
            ringPaint.setShader(new LinearGradient(oval.left, oval.top, oval.right, oval.bottom,
                    gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            ringPaint.setColor(0xff2196f3);
        }
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);

        if (text != null) {
            textPaint.setColor(textColor);
            textPaint.setTextSize(size * 0.25f);
            float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, oval.centerX(), baseline, textPaint);
        }
    }
}
