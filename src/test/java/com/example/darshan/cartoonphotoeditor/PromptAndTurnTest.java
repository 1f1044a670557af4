/*
 * Covers state that outlives one activity: the rating prompt, counted over camera launches in the
 * "apprater" preferences, and the pro prompt, whose positive buttons both open the app's store
 * page; and the turn button, whose drawing follows the device angle given to the application's
 * orientation listener.
 */
package com.example.darshan.cartoonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// Rate and pro prompts, and the turning buttons on the camera screen.
@RunWith(RobolectricTestRunner.class)
public class PromptAndTurnTest {
    private final CameraApplication app = (CameraApplication) RuntimeEnvironment.getApplication();

    @Test
    public void cameraOffersRatingAfterEnoughLaunchesAndProOpensStorePage() {
        app.getSharedPreferences("apprater", 0).edit().putLong("date_firstlaunch", 1).apply(); // long ago
        // Four launches with this old first-launch date show no prompt, and the fifth one does.
        for (int i = 0; i < 4; i++)
            Robolectric.buildActivity(CameraActivity.class).setup().destroy();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the button's posted handling start the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.intouch.cartoon", shadowOf(cam).getNextStartedActivity().getDataString());

        // Clears the latest dialog so any new prompt would be seen.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(CameraActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // asked once

        // The pro prompt is raised directly on the existing camera activity.
        ProPrompt.proClick(cam);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.intouch.cartoon", shadowOf(cam).getNextStartedActivity().getDataString());
    }

    @Test
    public void turningTheDeviceTurnsTheCameraButtons() {
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
        app.new MyOrientationEventListener(app).onOrientationChanged(88); // left side up
        // An array so the anonymous Canvas can add to it.
        final float[] turned = {0};
        // The canvas sums every rotate call made while the button draws; at 88 degrees the total
        // must be -90.
        cam.turnBtn.draw(new Canvas() {
            @Override
            public void rotate(float degrees) {
                turned[0] += degrees;
            }
        });
        assertEquals(-90, turned[0], 0.01);
    }
}
