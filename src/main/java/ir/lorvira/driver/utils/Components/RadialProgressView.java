/*
 * Draws an endlessly spinning arc as an indeterminate progress indicator. Each onDraw paints the
 * arc at the current rotation and sweep, then calls updateAnimation. That method advances the
 * state by the elapsed time and calls invalidate, so frames keep coming while the view is drawn.
 * The sweep alternates between a growing phase and a shrinking phase of 500 ms each, while the
 * start angle turns once every 2000 ms. Size, color, stroke width and fill style come from the
 * constructors or from XML attributes.
 */
package ir.lorvira.driver.utils.Components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import ir.lorvira.driver.R;

public class RadialProgressView extends View {

    private RectF arcRect = new RectF();
    /**
     * Length in milliseconds of one grow or one shrink phase. animationDuration below is the time
     * for one full 360-degree turn.
     */
    private final float sweepDuration = 500;
    private final float animationDuration = 2000;
    private int progressColor;
    private Paint paint;
    private int strokeWidth;
    private int size;
    private boolean useCenter;

    private DecelerateInterpolator decelerateInterpolator;
    private AccelerateInterpolator accelerateInterpolator;
    /**
     * True during the growing phase. It starts false, so the first phase shrinks the sweep from
     * -266 to 4 degrees.
     */
    private boolean increasing;
    private float animationTime;
    private float sweepAngle;
    private float rotation;
    /**
     * Starts at 0, so the first frame's dt is huge and gets clamped in updateAnimation.
     */
    private long lastUpdateTime;

    public RadialProgressView(Context context) {
        super(context);
        useCenter = true;
        size = DimensionUtils.toPixels(50);
        progressColor = getResources().getColor(R.color.colorPrimary_1);
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = DimensionUtils.toPixels(5);
        paint.setStrokeWidth(DimensionUtils.toPixels(5));
        paint.setColor(progressColor);
    }


    public RadialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        useCenter = true;

        // Attributes are read by position in the styleable array. Going by their use, 0 is the
        // color, 1 the fill flag, 2 the size, 3 the stroke width and 4 useCenter, so the declared
        // attribute order must match.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadialProgressView, 0, 0);
        size = (int) a.getDimension(2, DimensionUtils.toPixels(50));
        progressColor = a.getColor(0, getResources().getColor(R.color.colorPrimary_1));
        useCenter = a.getBoolean(4, true);
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // When attribute 1 is true, the arc is filled instead of stroked.
        paint.setStyle((a.getBoolean(1, false)) ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = (int) a.getDimension(3, DimensionUtils.toPixels(3));
        paint.setStrokeWidth(a.getDimension(3, DimensionUtils.toPixels(3)));
        paint.setColor(progressColor);

        a.recycle();

    }

    private void updateAnimation() {
        long newTime = System.currentTimeMillis();
        long dt = newTime - lastUpdateTime;
        // dt is capped at 17 ms, about one 60 fps frame, so a long pause or the first frame cannot
        // jump the animation. For example, a 500 ms gap advances it by only 17 ms.
        if (dt > 17) {
            dt = 17;
        }

        lastUpdateTime = newTime;
        // With dt = 17, rotation advances 360*17/2000 = 3.06 degrees. The next line then subtracts
        // whole turns to keep rotation in [0, 360).
        rotation += (360 * dt) / animationDuration;
        rotation = rotation - ((int) (rotation / 360) * 360);

        animationTime += dt;
        // Clamping animationTime to exactly sweepDuration lets the equality test below detect the
        // end of the phase.
        if (animationTime >= sweepDuration) {
            animationTime = sweepDuration;
        }

        // While growing, the sweep accelerates from 4 to 270 degrees. While shrinking, it
        // decelerates from -266 back to 4, and the negative sweep draws the arc backwards from
        // rotation.
        if (increasing) {
            sweepAngle = 4 + 266 * accelerateInterpolator.getInterpolation(animationTime / sweepDuration);
        } else {
            sweepAngle = 4 - 270 * (1 - decelerateInterpolator.getInterpolation(animationTime / sweepDuration));
        }

        // At the end of a growing phase the arc spans rotation to rotation+270. Moving the start
        // by 270 and setting the sweep to -266 describes almost the same arc from its far end, so
        // the shrinking phase starts without a visible jump.
        if (animationTime == sweepDuration) {
            if (increasing) {
                rotation += 270;

                sweepAngle = -266;
            }
            increasing = !increasing;
            animationTime = 0;
        }

        // invalidate schedules the next onDraw, which closes the animation loop.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is size minus strokeWidth wide, so half the stroke stays inside the size
        // box. For example, width 100, size 50 and stroke 5 give x = (100+5+1-50)/2 = 28 and a
        // rect from 28 to 73, centered near 50.
        int x = (getMeasuredWidth() + strokeWidth + 1 - size) / 2;
        int y = (getMeasuredHeight() + strokeWidth + 1 - size) / 2;

        arcRect.set(x, y, x + size - strokeWidth, y + size - strokeWidth);

        canvas.drawArc(arcRect, rotation, sweepAngle, useCenter, paint);

        updateAnimation();
    }

    /**
     * No invalidate is needed here while the loop runs, because the next frame draws with the
     * updated paint.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;

        paint.setColor(progressColor);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

}
