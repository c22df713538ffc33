package com.welvaren.net;

/**
 * What a Google Play purchase is for: the product (sku), the key that checks Google's answer,
 * and the game's callback info and role level that go with the order.
 */
public class WelvarenTradeInfo {
	public String sku;
	public String GWPublicKey;
	public String callbackInfo;
	public String roleLevel;
}
