/*
 * Watches the accelerometer between start and stop and calls the listener when a reading's
 * magnitude strays far enough from standard gravity. After a counted shake, readings for the next
 * second are dropped, so steady shaking calls the listener about once a second. start does nothing
 * on a device without an accelerometer. The listener may be set at any time; with none set, shakes
 * are still counted and timed.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/** Turns a shake of the device, seen by the accelerometer, into one onShake. */
public class SensorManagerHelper implements SensorEventListener {
    /** How far, in m/s², the acceleration must leave gravity to count as a shake. */
    private static final float SHAKE_THRESHOLD = 12f;
    /** Readings this soon after a shake belong to the same shake. */
    private static final long SHAKE_INTERVAL_MILLIS = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShakeTime;
    private boolean shaken;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude of the reading, in m/s². A device at rest gives about 9.81, so the difference
        // from gravity is about 0 and the reading is ignored. The reading (0, 15, 16) gives
        // sqrt(481) ≈ 21.93, a difference of about 12.12, and counts. Free fall gives about 0, a
        // difference of 9.81, and is ignored.
        double acceleration = Math.sqrt(x * x + y * y + z * z);
        if (Math.abs(acceleration - SensorManager.GRAVITY_EARTH) < SHAKE_THRESHOLD) {
            return;
        }
        // uptimeMillis is monotonic, so changing the wall clock cannot shorten or stretch the
        // one-second window.
        long now = SystemClock.uptimeMillis();
        // shaken is false until the first counted shake, so that shake is never dropped, however
        // small the uptime is. lastShakeTime moves only on counted shakes.
        if (shaken && now - lastShakeTime < SHAKE_INTERVAL_MILLIS) {
            return;
        }
        shaken = true;
        lastShakeTime = now;
        if (onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
