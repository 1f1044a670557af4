package com.example.darshan.cartoonphotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Button image that draws itself turned, so it stays upright while the device turns. setDegree
 * animates to the new angle, setDegreeInstant jumps there.
 */
public class RotateImageView extends ImageView {
    private static final int ANIMATION_SPEED = 540; // degrees per second

    private long mAnimationEndTime = 0; // the system time when the animation
    // should stop.
    private long mAnimationStartTime = 0;

    private boolean mClockwise = false;

    private int mCurrentDegree = 0;

    // The degree where the current animation started from.
    private int mStartDegree = 0;

    // The degree where the current animation should settle.
    private int mTargetDegree = 0;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Turns the image towards the given degree, at ANIMATION_SPEED.
    public void setDegree(int degree) {
        // Java's % keeps the sign, so -90 % 360 is -90; adding 360 gives 270.
        degree = degree >= 0 ? degree % 360 : degree % 360 + 360;

        if (degree != mTargetDegree) {
            mTargetDegree = degree;
            mStartDegree = mCurrentDegree;
            mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();
            int diff = mTargetDegree - mCurrentDegree;
            diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 359].
            // Make it in range [-179, 180], the shortest way between the two angles.
            diff = diff > 180 ? diff - 360 : diff;
            mClockwise = diff >= 0;
            mAnimationEndTime = mAnimationStartTime + Math.abs(diff) * 1000 / ANIMATION_SPEED;
            invalidate();
        }
    }

    // Same bookkeeping as setDegree, but with zero duration.
    public void setDegreeInstant(int degree) {
        degree = degree >= 0 ? degree % 360 : degree % 360 + 360;

        if (degree != mTargetDegree) {
            mTargetDegree = degree;
            mStartDegree = mCurrentDegree;
            mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();
            mClockwise = true;
            mAnimationEndTime = mAnimationStartTime;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurrentDegree != mTargetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < mAnimationEndTime) {
                int deltaTime = (int) (time - mAnimationStartTime);
                int degree = mStartDegree + ANIMATION_SPEED
                        * (mClockwise ? deltaTime : -deltaTime) / 1000;
                mCurrentDegree = degree >= 0 ? degree % 360 : degree % 360 + 360;
                // Keep drawing until the target is reached.
                invalidate();
            } else {
                mCurrentDegree = mTargetDegree;
            }
        }
        // Turned the opposite way to the device, as ImageViewTarget turns its bitmap.
        int saveCount = canvas.save();
        canvas.rotate(-mCurrentDegree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
