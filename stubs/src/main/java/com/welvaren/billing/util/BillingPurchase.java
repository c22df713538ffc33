/* Stand-in for the Google Play billing client's purchase (stubs/, see README). */
package com.welvaren.billing.util;

public class BillingPurchase {
	private final String orderId;
	private final String sku;
	private final String payload;
	private final String token;

	public BillingPurchase(String orderId, String sku, String payload, String token) {
		this.orderId = orderId;
		this.sku = sku;
		this.payload = payload;
		this.token = token;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return payload;
	}

	public String getToken() {
		return token;
	}

	public String getOriginalJson() {
		return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
	}

	/**
	 * Always empty in this stub, whereas Google Play signs each purchase's data JSON.
	 */
	public String getSignature() {
		return "";
	}

	@Override
	public String toString() {
		return getOriginalJson();
	}
}
