/*
 * Keeps one device orientation listener for the whole process: enabled in onCreate, it stores each
 * reading and passes it to every registered OrientationChangeListener. Screens register while
 * alive and deregister when done, as CameraActivity does in onDestroy, since the list keeps a
 * reference to each one.
 */
package com.example.darshan.cartoonphotoeditor;

import android.app.Application;
import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;

public class CameraApplication extends Application {
    private static final String TAG = "CameraApplication";
    /**
     * ORIENTATION_UNKNOWN until the first sensor reading arrives.
     */
    private int mLastKnownOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    private long mLocationLastUpdateTime = 0;
    public static final int JPEG_HIGH_QUALITY = 90;
    private MyOrientationEventListener mOrientationEventListener;
    private ArrayList<OrientationChangeListener> mOrientationChangeListeners = new ArrayList<OrientationChangeListener>();

    @Override
    public void onCreate() {
        super.onCreate();
        mOrientationEventListener = new MyOrientationEventListener(getApplicationContext());
        mOrientationEventListener.enable();
    }

    public void registerOrientationChangeListener(OrientationChangeListener listener){
        mOrientationChangeListeners.add(listener);
    }

    public void deregisterOrientationChangeListener(OrientationChangeListener listener){
        // Removes the first entry equal to the listener; a listener never added is ignored.
        mOrientationChangeListeners.remove(listener);
    }

    public interface OrientationChangeListener {
        public void onOrientationChanged(final int orientation) ;
    }

    public int getLastKnownOrientation() {
        return mLastKnownOrientation;
    }

    public class MyOrientationEventListener extends OrientationEventListener {
        public MyOrientationEventListener(Context context) {
            super(context);
        }

        /**
         * The reading is stored before listeners run, so getLastKnownOrientation already returns
         * it inside their callbacks.
         */
        @Override
        public void onOrientationChanged(int orientation) {
            mLastKnownOrientation = orientation;
            for(OrientationChangeListener listener : mOrientationChangeListeners){
                listener.onOrientationChanged(orientation);
            }
        }
    }
}
