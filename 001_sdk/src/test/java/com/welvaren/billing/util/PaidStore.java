package com.welvaren.billing.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test-only switch of the billing stand-in to paid, and a look at its inventory and orders. */
public class PaidStore {

	public static void set(boolean paid) {
		BillingHelper.available = paid;
		BillingHelper.owned.clear();
		BillingHelper.submitted.clear();
	}

	public static void own(BillingPurchase purchase) {
		BillingHelper.owned.add(purchase);
	}

	public static List<BillingPurchase> owned() {
		return new ArrayList<BillingPurchase>(BillingHelper.owned);
	}

	/** Submitted orders: order id to the request's parameters. */
	public static Map<String, String> submitted() {
		return BillingHelper.submitted;
	}
}
