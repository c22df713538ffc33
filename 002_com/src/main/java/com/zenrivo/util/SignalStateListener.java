/*
 * Reports GSM signal strength to Unity. The constructor takes the TelephonyManager from
 * MainActivity's instance, SetListenState(true) registers for strength updates and false
 * unregisters, and each update is stored as a string and sent as OnSignalChange.
 */
package com.zenrivo.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.zenrivo.unity.MainActivity;

public class SignalStateListener extends PhoneStateListener {
	
	private TelephonyManager m_telephonyManager = null;
	private String m_curSignalState;
	
	public SignalStateListener(){
		m_telephonyManager = (TelephonyManager) MainActivity.GetInstance().getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public void SetListenState(boolean isOpen){
		if(isOpen)
			m_telephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		else
			m_telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
	}
	
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {	
		
		m_curSignalState = String.valueOf(signalStrength.getGsmSignalStrength());
		MainActivity.GetInstance().CallUnity("OnSignalChange", m_curSignalState);
	}
	
	/**
	 * Returns null until the first strength update has arrived.
	 */
	public String GetCurSignalState(){
		return m_curSignalState;
	}
}
