/* Stand-in for a Google Play billing client callback (stubs/, see README). */
package com.welvaren.billing.util;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(BillingResult result, PurchaseInventory inventory);
}
