/*
 * Turns the display's rotation constant into degrees for code that works in angles; any value
 * other than the three turned constants gives 0.
 */
package com.example.darshan.cartoonphotoeditor;

import android.app.Activity;
import android.view.Surface;

public class Util {

    /**
     * The rotation of the activity's display in degrees: 0, 90, 180 or 270.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }
}
