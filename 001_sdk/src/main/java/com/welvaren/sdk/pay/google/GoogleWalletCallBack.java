package com.welvaren.sdk.pay.google;

/**
 * Result of the billing setup before a purchase.
 */
interface GoogleWalletCallBack {
	void onInitSuccess();

	void onInitFailure();
}
