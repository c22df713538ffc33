/* Stand-in for the Google Play billing client's inventory (stubs/, see README). */
package com.welvaren.billing.util;

import java.util.List;

public class PurchaseInventory {
	private final List<BillingPurchase> purchases;

	PurchaseInventory(List<BillingPurchase> purchases) {
		this.purchases = purchases;
	}

	public List<BillingPurchase> getAllPurchases() {
		return purchases;
	}
}
