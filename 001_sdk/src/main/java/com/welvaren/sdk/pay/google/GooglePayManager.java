/*
 * Process-wide entry point for Google payments. init picks a billing back end once, based on which
 * billing classes can be loaded. pay, handleActivityResult and checkOrder then forward to that
 * back end. Every forward is skipped while init has not yet created a back end, and checkOrder is
 * further gated by a non-empty key and the billingEnabled switch.
 */
package com.welvaren.sdk.pay.google;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.base.util.StringUtils;

/** 
 * 谷歌支付
 */
public class GooglePayManager {
  /**
   * Created lazily on the first getInstance call and kept for the life of the process.
   */
  private static GooglePayManager instance = null;
  private GooglePayBase basePay;
  private boolean billingEnabled=false;

	public static GooglePayManager getInstance() {
		if (instance == null) {
			instance = new GooglePayManager();
		}
		return instance;
	}

	/**
	 * Uses the version-3 back end when the BillingClient class can be loaded; otherwise it falls
	 * back to GooglePlayV1Pay whether or not the older service interface is found.
	 */
	private GooglePayBase createBasePay() {
		GooglePayBase payBase = null;
		try
		{
			Class.forName("com.android.billingclient.api.BillingClient");
			Log.i("SsjjGoogle", "Google Play Billing 3.0");
			payBase = new SsjjHaiWaiGooglePayVersion3();
			return payBase;
		} catch (ClassNotFoundException e1) {
			Log.i("SsjjGoogle", String.valueOf(e1.getMessage()));
			try {
				Class.forName("com.android.vending.billing.IInAppBillingService");
				Log.i("SsjjGoogle", "Google Play Billing 1.0");
				payBase = new GooglePlayV1Pay();
			} catch (ClassNotFoundException e2) {
				Log.i("SsjjGoogle", "Google Play Billing 1.0");
				payBase = new GooglePlayV1Pay();
			}

          return payBase;
		} 
	}

	public void pay(Context context, WelvarenTradeInfo tradeInfo) {
		if (basePay != null)
			basePay.pay(context, tradeInfo);
	}

	/**
	 * A null context leaves basePay unset, so later pay, checkOrder and handleActivityResult calls
	 * do nothing; each non-null call replaces the back end with a fresh one.
	 */
	public void init(Context context, String key)
	{
		if (context != null) {
			basePay = createBasePay();
			basePay.init(context, key);
		}
	}
	
	/**
	 * Only checkOrder reads this flag; it starts false, so leftover-order checks stay off until
	 * this is called with true.
	 */
	public void setBillingEnabled(boolean enabled) {
		this.billingEnabled = enabled;
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (basePay != null) {
			return basePay.handleActivityResult(requestCode, resultCode, data);
		}
		return false;
	}

	/**
	 * All three conditions must hold: a non-empty public key, a back end from init, and billing
	 * enabled.
	 */
	public void checkOrder(Context context, String publicKey) {
		if ((!StringUtils.isEmpty(publicKey)) && (basePay != null)&&billingEnabled)
			basePay.checkOrderOfGP(context, publicKey);
	}
}
