/*
 * Stand-in for SlideView (ng.max.slideview): a slide-to-confirm control. The thumb at the start of
 * the track is dragged along it; let go past 85% of the way, the OnSlideCompleteListener is told,
 * and the thumb goes back. The track is a translucent dark groove, so the colour behind the view
 * shows through it. A disabled SlideView is drawn faded and does not move. Inflatable from XML; no
 * custom attributes.
 */
package ng.max.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private OnSlideCompleteListener listener;
    private boolean dragging;
    private float dragStartX;
    private float offset;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x40000000);
        thumbPaint.setColor(0xffffffff);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    private float maxOffset() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > offset + getHeight()) {
                    return false;
                }
                dragging = true;
                dragStartX = event.getX() - offset;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    offset = Math.max(0, Math.min(maxOffset(), event.getX() - dragStartX));
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean completed = dragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && maxOffset() > 0 && offset >= maxOffset() * 0.85f;
                dragging = false;
                offset = 0;
                invalidate();
                if (completed && listener != null) {
                    listener.onSlideComplete(this);
                }
                return true;
            default:
                return dragging;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = isEnabled() ? 255 : 110;
        trackPaint.setAlpha(alpha / 4);
        thumbPaint.setAlpha(alpha);
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        canvas.drawCircle(offset + radius, radius, radius * 0.8f, thumbPaint);
    }

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }
}
