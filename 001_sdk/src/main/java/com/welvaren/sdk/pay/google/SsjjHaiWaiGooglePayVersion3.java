package com.welvaren.sdk.pay.google;

import android.content.Context;
import android.content.Intent;

import com.welvaren.net.WelvarenTradeInfo;

/**
 * Not the Play Billing 3 payment: GooglePayManager picks this class only when
 * com.android.billingclient.api.BillingClient is on the class path, and no registry here serves
 * that library. It is the shortest class that lets that line compile, and does nothing.
 */
class SsjjHaiWaiGooglePayVersion3 extends GooglePayBase {
	@Override
	public void pay(Context context, WelvarenTradeInfo tradeInfo) {
	}

	@Override
	public void init(Context context, String key) {
	}

	@Override
	public void checkOrderOfGP(Context context, String publicKey) {
	}

	@Override
	void dispose() {
	}

	@Override
	void initGoogleWalletCallBack() {
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
