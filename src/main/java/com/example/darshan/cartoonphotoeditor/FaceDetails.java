package com.example.darshan.cartoonphotoeditor;

import android.graphics.PointF;

/**
 * One face found in the photo, in texture units (0..1 of the image width and height, y up), as
 * ImageviewActivity.getFaces builds it: x and y are the face centre, size is the eye distance.
 * CaricatureFilter warps a disc around the centre with these values.
 */
public class FaceDetails {
    private float x, y, size;

    public FaceDetails(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public PointF getCenter() {
        return new PointF(x, y);
    }

    /**
     * A face is about two eye distances wide, so the warp covers a disc of that radius.
     */
    public float getRadius() {
        return size * 2;
    }

    /**
     * A moderate warp: half of the full strength.
     */
    public float getStrength() {
        return 0.5f;
    }
}
