/*
 * Checks that accelerometer readings reach Unity only while the sensor is enabled, and that
 * location registration relays FN answers. The sensor test adds an accelerometer to Robolectric's
 * SensorManager shadow and pushes events straight to the registered listeners. The location test
 * uses FakeFN.answer to supply the address fields.
 */
package com.zenrivo.unity;

import static com.lanvelor.fnsdk.core.FakeFN.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lanvelor.fnsdk.core.FakeFN;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Motion sensor and location. */
public class SensorLocationTest extends HostTestBase {

	@Test
	public void accelerometerReadingsReachUnityWhileEnabled() {
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer must be added before EnableSensor, so that exactly one listener can
		// register for it.
		sensors.addSensor(accelerometer);
		activity.EnableSensor();
		assertEquals(1, sensors.getListeners().size());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 1.5f, -2f, 9.8f }).build());
		// Values are sent with Java's float formatting, so -2f appears as "-2.0".
		assertEquals("OnSensorChange&^#1.5$!@-2.0$!@9.8", lastSent());
		int count = sent().size();
		// A gyroscope event produces no message, because only accelerometer readings are
		// forwarded.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setValues(new float[] { 1, 2, 3 }).build());
		assertEquals(count, sent().size());
		activity.UnableSensor();
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void locationUpdatesSendNineFieldsAndErrorsTwo() {
		activity.RegistLocationEvent("5000", "1");
		// With no answer set, the call reports -1 plus the not-available message.
		assertEquals("OnRegistLocationEvent&^#-1$!@tenloc_registerLocationListener is not available here", lastSent());

		FakeFN.answer(0, "", params("nation", "CN", "province", "GD", "city", "GZ", "district", "TH", "town", "T",
				"village", "V", "street", "Main", "streetNo", "7"));
		activity.RegistLocationEvent("5000", "1");
		// After code 0 come eight fields: nation, province, city, district, town, village, street
		// and street number.
		assertEquals("OnRegistLocationEvent&^#0$!@CN$!@GD$!@GZ$!@TH$!@T$!@V$!@Main$!@7", lastSent());
		assertEquals("5000", FakeFN.request("tenloc_registerLocationListener").get("interval"));
		assertEquals("false", FakeFN.request("tenloc_registerLocationListener").get("allowCache"));
		activity.UnRegistLocationEvent();
		assertEquals("OnUnRegistLocationEvent&^#0", lastSent());
	}
}
