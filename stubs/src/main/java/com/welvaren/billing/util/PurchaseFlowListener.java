/* Stand-in for a Google Play billing client callback (stubs/, see README). */
package com.welvaren.billing.util;

public interface PurchaseFlowListener {
	void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
}
