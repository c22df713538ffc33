/*
 * Forwards accelerometer readings to Unity: each event's x, y and z values are joined with the
 * separator MainActivity supplies and sent as OnSensorChange, while other sensor types and
 * accuracy changes are ignored.
 */
package com.zenrivo.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.zenrivo.unity.MainActivity;

/**
 * 传感器监听器
 */
public class SensorStateListener implements SensorEventListener {
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;//只回调加速度
		String paramSeperateList = MainActivity.GetInstance().GetParamAndParamSeparator();
		String params = event.values[0]+paramSeperateList+event.values[1]+paramSeperateList+event.values[2];
		MainActivity.GetInstance().CallUnity("OnSensorChange", params);
	}
}
