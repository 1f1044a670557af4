package com.example.darshan.cartoonphotoeditor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar blending the colours of an array resource from left to right, with a round
 * thumb. Dragging the thumb reports its value (0..max) and the colour under it. There is no alpha
 * bar, so the alpha reported is always 255. Sizes are given in dp.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarValue, int alphaBarValue, int color);
    }

    private int[] colors = {Color.BLACK, Color.WHITE};
    private int maxValue = 100;
    private int colorBarValue = 0;
    private float barHeight, thumbHeight, barMargin; // in pixels
    private OnColorChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        super(context);
        setBarHeight(10);
        setThumbHeight(30);
        setBarMargin(10);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setColorBarValue(colorBarValue);
    }

    public void setColors(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        invalidate();
    }

    /**
     * The thumb position, 0..max; values outside are clamped (so Color.WHITE, which is -1, puts
     * the thumb on the first colour).
     */
    public void setColorBarValue(int value) {
        colorBarValue = Math.max(0, Math.min(maxValue, value));
        invalidate();
    }

    public void setBarHeight(float dp) {
        barHeight = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    // The colour at a value: the array's colours spread evenly over 0..max, blended in between.
    private int colorAt(int value) {
        if (colors.length == 1) {
            return colors[0];
        }
        float pos = (float) value / maxValue * (colors.length - 1);
        int i = Math.min((int) pos, colors.length - 2);
        float f = pos - i;
        int a = colors[i], b = colors[i + 1];
        return Color.argb(Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * f),
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    // The bar runs between the thumb's two extreme centres.
    private float barLeft() {
        return barMargin + thumbHeight / 2;
    }

    private float barRight() {
        return getWidth() - barMargin - thumbHeight / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (thumbHeight + 2 * barMargin), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft(), right = barRight(), cy = barMargin + thumbHeight / 2;
        paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, cy - barHeight / 2, right, cy + barHeight / 2, paint);
        paint.setShader(null);
        float x = left + (right - left) * colorBarValue / maxValue;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbHeight / 2, paint);
        paint.setColor(colorAt(colorBarValue));
        canvas.drawCircle(x, cy, thumbHeight / 2 - 2 * getResources().getDisplayMetrics().density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Keep a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float left = barLeft(), right = barRight();
        float x = Math.max(left, Math.min(right, event.getX()));
        colorBarValue = Math.round((x - left) / (right - left) * maxValue);
        if (listener != null) {
            listener.onColorChangeListener(colorBarValue, 255, colorAt(colorBarValue));
        }
        invalidate();
        return true;
    }
}
