package ir.lorvira.driver.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh at the bottom: holds one scrolling child (the list), and when the child is
 * scrolled to its end and the user drags further up past a threshold, a spinner shows near the
 * bottom and the listener's onRefresh() runs (the list pages load their next page there). The
 * spinner turns until setRefreshing(false). While disabled or refreshing, drags go to the child.
 */
public class SwipeRefreshLayoutBottom extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final CircularProgressDrawable progress;
    private final int touchSlop;
    private final int triggerDistance;
    private final int spinnerSize;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * density);
        spinnerSize = (int) (40 * density);
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setCallback(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++)
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        progress.setColorSchemeColors(colors);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing)
            progress.start();
        else
            progress.stop();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getChildAt(0).layout(0, 0, r - l, b - t);
        int left = (r - l - spinnerSize) / 2;
        int top = b - t - spinnerSize * 3 / 2;
        progress.setBounds(left, top, left + spinnerSize, top + spinnerSize);
    }

    /**
     * Takes the gesture over once the finger has moved up by more than the touch slop while the
     * child cannot scroll further down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        }
        if (!isEnabled() || refreshing || getChildAt(0).canScrollVertically(1))
            return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop)
            pulling = true;
        return pulling;
    }

    /**
     * While pulling, the spinner's arc grows with the distance; letting go beyond the threshold
     * starts the refresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling)
            return false;
        float pulled = downY - ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                progress.setStartEndTrim(0f, Math.max(0f, Math.min(pulled / triggerDistance, 1f)) * 0.8f);
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (pulled > triggerDistance) {
                    setRefreshing(true);
                    listener.onRefresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing || pulling)
            progress.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == progress || super.verifyDrawable(who);
    }
}
