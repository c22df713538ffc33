/*
 * Drives MainActivity's battery and signal reporting through Robolectric and checks what reaches
 * Unity.
 */
package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Arrays;

/** The battery level and the signal strength reach Unity as OnBatteryChange and OnSignalChange. */
public class BatteryTest extends HostTestBase {

	private void battery(int level, int scale) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		// The sticky broadcast reaches the registered receiver; idle runs the delivery on the main
		// looper before the test reads any messages.
		activity.sendStickyBroadcast(intent);
		idle();
	}

	@Test
	public void aLevelChangeIsSentOnceAndAnsweredOnRequest() {
		// 21 of 50 is 42 percent.
		battery(21, 50);
		assertEquals("OnBatteryChange&^#42", lastSent());
		int count = sent().size();
		// 42 of 100 is the same 42 percent, so nothing new is sent.
		battery(42, 100);
		assertEquals(count, sent().size());
		// Asking resends the stored value even though it did not change.
		activity.GetCurBatteryPercent();
		assertEquals(count + 1, sent().size());
		assertEquals("OnBatteryChange&^#42", lastSent());
	}

	@Test
	public void theSignalStrengthIsSentAndAnsweredOnRequest() {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(
				SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Arrays.<CellSignalStrength>asList(
						CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build())).build());
		// This is checked straight after setting, without idle; the test expects "20" for an RSSI
		// of -73.
		assertEquals("OnSignalChange&^#20", lastSent());
		int count = sent().size();
		activity.GetCurSignalState();
		assertEquals(count + 1, sent().size());
		assertEquals("OnSignalChange&^#20", lastSent());
	}
}
