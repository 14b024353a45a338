package com.rentebex.igind.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the gyroscope between onResume and onPause. Each reading (rad/s around x, y, z) is
 * smoothed by a low-pass filter and handed to the listener together with the angles turned so
 * far (the filtered rates summed over time, in rad).
 */
public class FilteredOrientationTracker implements SensorEventListener {

    public interface Listener {
        void onUpdate(float[] aGyro, float[] aGyroSum);
    }

    /**
     * Share of the previous filtered value kept at each reading.
     */
    private static final float FILTER = 0.8f;
    private SensorManager sensorManager;
    private Listener listener;
    private float[] gyro = new float[3];
    private float[] gyroSum = new float[3];
    private long lastTimestamp;

    public FilteredOrientationTracker(Context context, Listener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    public void onResume() {
        lastTimestamp = 0;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_UI);
    }

    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Event timestamps are in nanoseconds; the first reading after a resume adds no angle.
        float dt = lastTimestamp == 0 ? 0 : (event.timestamp - lastTimestamp) / 1000000000f;
        lastTimestamp = event.timestamp;
        for (int i = 0; i < 3; i++) {
            gyro[i] = FILTER * gyro[i] + (1 - FILTER) * event.values[i];
            gyroSum[i] += gyro[i] * dt;
        }
        listener.onUpdate(gyro, gyroSum);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
