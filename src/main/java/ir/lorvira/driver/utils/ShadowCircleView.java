/*
 * Paints a filled circle as an ImageView background with a drop shadow. On API 21 and above the
 * shadow comes from view elevation. Below that, ShadowShape draws a radial gradient ring around
 * the circle and the paint gets a shadow layer. In that case padding and measured size also grow
 * by the shadow radius on each side. The animation callbacks forward start and end events to an
 * optional listener.
 */
package ir.lorvira.driver.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

import ir.lorvira.driver.R;

class ShadowCircleView extends ImageView {
    private int shadowRadius;
    private Animation.AnimationListener animationListener;

    private class ShadowShape extends OvalShape {
        private RadialGradient gradient;
        private Paint gradientPaint;
        private int diameter;
        private int radius;

        public ShadowShape(int shadowRadius, int diamaterValue) {
            this.gradientPaint = new Paint();
            this.radius = shadowRadius;
            this.diameter = diamaterValue;
            // The gradient is centred at (diameter/2, diameter/2) and fades from its first colour
            // to transparent over radius pixels.
            this.gradient = new RadialGradient((float) (diameter / 2), (float) (diameter / 2), (float) radius, new int[]{1023410176, 0}, null, Shader.TileMode.CLAMP);
            this.gradientPaint.setShader(this.gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            int viewWidth = ShadowCircleView.this.getWidth();
            int viewHeight = ShadowCircleView.this.getHeight();
            // The ring reaches radius beyond the circle edge. With diameter 80 and radius 7, the
            // gradient circle has radius 47 and the solid circle of radius 40 is drawn over it
            // with the drawable's paint.
            canvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), (float) ((diameter / 2) + radius), this.gradientPaint);
            canvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), (float) (diameter / 2), paint);
        }
    }

    private boolean supportsElevation() {
        if (Build.VERSION.SDK_INT >= 21) {
            return true;
        }
        return false;
    }

    public ShadowCircleView(Context context,int colorValue,float diameterValue) {
        super(context);
        float density = getContext().getResources().getDisplayMetrics().density;
        // diameterValue is scaled by density and by 2, so at density 2 a value of 20 gives 80
        // pixels.
        int diameter = (int) (diameterValue * density * 2.0F);
        int yOffset = (int) (1.75F * density);
        int xOffset = (int) (0.0F * density);
        // At density 2 this gives a shadow radius of 7 pixels and a y offset of 3 pixels, because
        // the casts truncate 3.5 down.
        shadowRadius = (int) (3.5F * density);
        ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, density * 4.0F);
        } else {
            circle = new ShapeDrawable(new ShadowShape(shadowRadius, diameter));
            // Software layer rendering is needed because setShadowLayer on shapes is not drawn
            // with hardware acceleration on these older APIs.
            ViewCompat.setLayerType(this, LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer((float) shadowRadius, (float) xOffset, (float) yOffset, 503316480);
            // The padding keeps the image content inside the area left free of the shadow.
            setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        }
        circle.getPaint().setColor(colorValue);
        setBackgroundDrawable(circle);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The listener is optional. When it is null, only the superclass handles the event.
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Adds shadowRadius on both sides, so a measured width of 40 becomes 54 at radius 7.
            setMeasuredDimension(getMeasuredWidth() + (shadowRadius * 2), getMeasuredHeight() + (shadowRadius * 2));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            int colors =getResources().getColor(R.color.colorPrimary_4);
            ((ShapeDrawable) getBackground()).getPaint().setColor(colors);
        }
    }
}
