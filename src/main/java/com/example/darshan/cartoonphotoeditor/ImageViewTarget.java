package com.example.darshan.cartoonphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import project.android.imageprocessing.output.BitmapOutput;

/**
 * Zoomable view that receives bitmaps from the pipeline's BitmapOutput and displays them, fitted
 * to the view.
 */
public class ImageViewTarget extends ImageViewTouch implements
        BitmapOutput.BitmapOutputCallback {
    private static final String TAG = "RotateImageView";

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
Activity  activiy;
    public ImageViewTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity, so this view must be inflated by an Activity.
        // bitmapCreated needs it to reach the UI thread.
        activiy=(Activity)context;
    }

    @Override
    public void bitmapCreated(final Bitmap bitmap) {
        // View changes are posted to the UI thread, whichever thread delivers the bitmap.
        activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageViewTarget.this.setImageBitmap(bitmap);
                ImageViewTarget.this.setKeepScreenOn(true);
                ImageViewTarget.this.setAdjustViewBounds(true);
                ImageViewTarget.this.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

        });
    }

  // Rotates the current bitmap towards the given degree.
  public void setDegree(int degree) {

      // Java's % keeps the sign, so -90 % 360 is -90; adding 360 gives 270.
      degree = degree >= 0 ? degree % 360 : degree % 360 + 360; // mod
      // 360.

      if (degree != mTargetDegree) {
          mTargetDegree = degree;
          mStartDegree = mCurrentDegree;
          mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();
          int diff = mTargetDegree - mCurrentDegree;
          diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 359].
          // Make it in range [-179, 180]. That's the shorted distance
          // between the
          // two angles
          diff = diff > 180 ? diff - 360 : diff;
          mClockwise = diff >= 0;
          // The duration is |diff| at 540 degrees per second. For example, 180 * 1000 / 540 is 333
          // ms in integer math.
          mAnimationEndTime = mAnimationStartTime + Math.abs(diff) * 1000 / ANIMATION_SPEED;
          // Assumes the current drawable is a FastBitmapDrawable. Any other drawable, or none,
          // throws.
          Bitmap current=((FastBitmapDrawable)getDrawable()).getBitmap();
          Matrix matrix = new Matrix();
          // A 90 or 270 turn swaps the width and height of the new bitmap.
          matrix.postRotate(-diff);
          setImageBitmap( Bitmap.createBitmap(current, 0, 0, current.getWidth(), current.getHeight(), matrix, true));
          mCurrentDegree = mTargetDegree;

      }
  }
  /**
   * Same bookkeeping as setDegree, but with zero duration and no new bitmap.
   */
  public void setDegreeInstant(int degree){

      degree = degree >= 0 ? degree % 360 : degree % 360 + 360; // mod
      // 360.

      if (degree != mTargetDegree) {
          mTargetDegree = degree;
          mStartDegree = mCurrentDegree;
          mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();
          int diff = mTargetDegree - mCurrentDegree;
          diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 359].
          // Make it in range [-179, 180]. That's the shorted distance
          // between the
          // two angles
          diff = diff > 180 ? diff - 360 : diff;
          mClockwise = diff >= 0;
          mAnimationEndTime = mAnimationStartTime ;
          invalidate();

      }
    }

}
