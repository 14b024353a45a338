package com.rentebex.igind.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;

import com.polites.android.GestureImageView;
import com.rentebex.igind.R;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.activity.LogIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

/** The login screen's background follows the gyroscope, and the screen is woken on open. */
@RunWith(RobolectricTestRunner.class)
public class ParallaxTest {

    @Test
    public void loginBackgroundFollowsTheGyroscope() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowSensors.addSensor(gyroscope);

        // Home's left menu (logged out) -> Log in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.log_in).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LogIn.class.getName(), intent.getComponent().getClassName());
        ActivityController<LogIn> controller = Robolectric.buildActivity(LogIn.class, intent).setup();

        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertEquals("GyroImageView", shadowOf(wakeLock).getTag());
        assertFalse(wakeLock.isHeld());

        GestureImageView image = (GestureImageView) controller.get().findViewById(R.id.image);
        float centre = image.getImageX();
        assertEquals(image.getWidth() / 2f, centre, 0.5f);
        assertEquals(1, shadowSensors.getListeners().size());

        // Turning the phone about its y axis moves the picture 50 px per filtered rad/s.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setTimestamp(1000000000L).setValues(new float[] {0, 2f, 0}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(centre + 50 * 0.2f * 2f, image.getImageX(), 0.01f);

        // A tiny turn (under 5 px) leaves it where it is.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setTimestamp(1100000000L).setValues(new float[] {0, -1.5f, 0}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(centre + 20f, image.getImageX(), 0.01f);

        // A fast turn stops at the picture's edge; leaving the screen stops the tracking.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setTimestamp(1200000000L).setValues(new float[] {0, 400f, 0}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(image.getScaledWidth() / 2, image.getImageX(), 0.01f);
        controller.pause();
        assertTrue(shadowSensors.getListeners().isEmpty());
    }

    @Test
    public void loginWithoutAGyroscopeKeepsTheBackgroundStill() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportActionBar().getCustomView().findViewById(R.id.acmenu).performClick();
        home.findViewById(R.id.log_in).performClick();
        LogIn login = Robolectric.buildActivity(LogIn.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GestureImageView image = (GestureImageView) login.findViewById(R.id.image);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(image.getWidth() / 2f, image.getImageX(), 0.5f);
    }
}
