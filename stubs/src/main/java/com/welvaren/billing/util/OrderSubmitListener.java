/* Stand-in for a Google Play billing client callback (stubs/, see README). */
package com.welvaren.billing.util;

public interface OrderSubmitListener {
	void onSubmitSuccess(BillingPurchase purchase);

	void onSubmitFailure(String message);
}
