/*
 * Keeps CameraActivity's orientation current from sensor events. PictureSaveCallback later uses
 * that value to crop and rotate the photo.
 */
package com.rentedor.vfood.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class OrientationListener implements SensorEventListener {

    final CameraActivity activity;

    OrientationListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        activity.sensorX = event.values[0];
        activity.sensorY = event.values[1];
        // Compares the first two values, so x 9.5 and y 0.3 give IDR_LAND. Equal values fall to
        // portrait.
        if (activity.sensorX > activity.sensorY) {
            activity.orientation = Orientation.IDR_LAND;
        } else {
            activity.orientation = Orientation.IDR_PORT;
        }
    }
}
