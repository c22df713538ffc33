/*
 * Stand-in for the Google Play billing client (stubs/, see README). Billing is not available
 * here: setup reports it unavailable, so nothing is ever paid. Only test code may make it
 * available (the package's fields). When it is, a purchase flow buys the sku at once; the
 * helper keeps the purchases not yet consumed as its inventory and the orders submitted to it.
 */
package com.welvaren.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvaren.xutils.d.g;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingHelper {
	static boolean available = false;
	static final List<BillingPurchase> owned = new ArrayList<BillingPurchase>();
	static final Map<String, String> submitted = new LinkedHashMap<String, String>();
	private static int orders;
	private int flowRequestCode = -1;

	public BillingHelper(Context context, String publicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(SetupFinishedListener listener) {
		listener.onSetupFinished(available ? new BillingResult(0, "Setup successful")
				: new BillingResult(3, "Billing service unavailable on device"));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refresh successful"),
				new PurchaseInventory(new ArrayList<BillingPurchase>(owned)));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFlowListener listener, String payload) {
		flowRequestCode = requestCode;
		if (!available) {
			listener.onPurchaseFinished(new BillingResult(3, "Billing service unavailable on device"), null);
			return;
		}
		BillingPurchase purchase = new BillingPurchase("GPA." + (++orders), sku, payload, "token" + orders);
		owned.add(purchase);
		listener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == flowRequestCode;
	}

	public void consumeAsync(BillingPurchase purchase, ConsumeResultListener listener) {
		boolean consumed = owned.remove(purchase);
		listener.onConsumeFinished(purchase, consumed ? new BillingResult(0, "Successful consume")
				: new BillingResult(8, "Item not owned"));
	}

	/** Takes the order of an owned purchase once. */
	public void sendPurchaseOrder(Context context, String url, g params, BillingPurchase purchase, OrderSubmitListener listener) {
		if (owned.contains(purchase) && !submitted.containsKey(purchase.getOrderId())) {
			submitted.put(purchase.getOrderId(), params.query(true));
			listener.onSubmitSuccess(purchase);
		} else {
			listener.onSubmitFailure("order not accepted: " + purchase.getOrderId());
		}
	}

	public void dispose() {
	}
}
