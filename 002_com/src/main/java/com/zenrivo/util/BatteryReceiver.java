/*
 * Turns battery broadcasts into a whole percent and sends it to Unity as OnBatteryChange, but only
 * when it differs from the last value sent.
 */
package com.zenrivo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zenrivo.unity.MainActivity;

/**
 * 电量监听器
 */
public class BatteryReceiver extends BroadcastReceiver {
	
	private String m_curBatteryPercent = "";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Integer division means level 21 of scale 50 gives 42; the first reading always differs
		// from the starting empty string.
		String percent = String.valueOf(level * 100 / scale);
		if(!percent.equals(m_curBatteryPercent)){
			m_curBatteryPercent = percent;
			MainActivity.GetInstance().CallUnity("OnBatteryChange", m_curBatteryPercent);
		}
	}
	
	public String GetCurBatteryPercent(){
		return m_curBatteryPercent;
	}
}
