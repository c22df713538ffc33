package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;

/** Job 14: the battery level reaches Unity as OnBatteryChange. */
public class BatteryTest extends HostTestBase {

	private void battery(int level, int scale) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		activity.sendStickyBroadcast(intent);
		idle();
	}

	@Test
	public void aLevelChangeIsSentOnceAndAnsweredOnRequest() {
		battery(21, 50);
		assertEquals("OnBatteryChange&^#42", lastSent());
		int count = sent().size();
		battery(42, 100);
		assertEquals(count, sent().size());
		activity.GetCurBatteryPercent();
		assertEquals(count + 1, sent().size());
		assertEquals("OnBatteryChange&^#42", lastSent());
	}
}
