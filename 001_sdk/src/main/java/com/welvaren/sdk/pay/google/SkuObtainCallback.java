package com.welvaren.sdk.pay.google;

/**
 * Result of asking the server for the item of a purchase that has no order id.
 */
interface SkuObtainCallback {
	void obtainSuc(Object purchase);

	void obtainFailed(String message);
}
