/*
 * Google Play in-app billing v1 back end built on BillingHelper. pay stores the trade, rebuilds
 * the helper and starts setup. StartSetupListener then launches the purchase flow through
 * InitWalletCallBack, and PurchaseFinishedListener submits the purchase as an order or redeems it
 * through obtainSku. WalletPayCallback or ObtainSkuListener finally consume it. checkOrderOfGP
 * runs its own setup and inventory query to resubmit purchases left from earlier runs. The
 * listener fields all point back at this instance and share context, tradeInfo, walletHelper and
 * isPay.
 */
package com.welvaren.sdk.pay.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.welvaren.billing.util.BillingHelper;
import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.ConsumeResultListener;
import com.welvaren.billing.util.OrderSubmitListener;
import com.welvaren.billing.util.PurchaseFlowListener;
import com.welvaren.billing.util.PurchaseInventory;
import com.welvaren.billing.util.QueryInventoryFinishedListener;
import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.util.log.LogUtil;
import com.welvaren.xutils.d.g;

import java.util.Iterator;
import java.util.List;

/** 
 *谷歌1.0支付
 */
public class GooglePlayV1Pay extends GooglePayBase {
	Context context;
	WelvarenTradeInfo tradeInfo;
	BillingHelper walletHelper = null;
	QueryInventoryFinishedListener inventoryListener = new PayInventoryListener(this);
	SkuObtainCallback obtainSkuCallback = new ObtainSkuListener(this);
	PurchaseFlowListener purchaseListener = new PurchaseFinishedListener(this);
	ConsumeResultListener consumeListener = new ConsumeFinishedListener(this);
	OrderSubmitListener walletPayCallback = new WalletPayCallback(this);
	/**
	 * Static and separate from the base class's lastClickTime, so pay and checkOrderOfGP share one
	 * 4-second window across instances.
	 */
	private static long lastPayClickTime=0L;
	/**
	 * Used by StartSetupListener after the purchase flow launches, so leftovers are picked up
	 * during a normal pay too.
	 */
	QueryInventoryFinishedListener checkOrderInventoryListener = new CheckOrderInventoryListener(this);

	/**
	 * Does nothing; a helper is built per flow in startSetup and checkOrderOfGP.
	 */
	@Override
	public void init(Context context, String key) {
	}

	/**
	 * Shares the click guard with pay, so a check within 4 s of a pay call returns silently; isPay
	 * is set before setup starts and is cleared by the setup or inventory callbacks on failure.
	 */
	@Override
	public void checkOrderOfGP(Context context, String publicKey) {
		if (isPayClickTooFast()) return;

		if (isPay) {
			LogUtil.log("SsjjGoogle", "订单正在充值");
		} else {
			isPay = true;
			this.context = context;
			walletHelper = new BillingHelper(this.context, publicKey);
			walletHelper.startSetup(new CheckOrderSetupListener(this));
		}
	}

	@Override
	public void dispose() {
		if (walletHelper != null) {
			walletHelper.dispose();
		}
		walletHelper = null;
	}

	/**
	 * Disposes the old helper first so only one helper is live, and sets isPay before the
	 * asynchronous setup begins.
	 */
	private void startSetup(Context context) {
		if (isPayClickTooFast()) return;

		dispose();
		isPay = true;

		this.context = context;
		if (tradeInfo != null) {
			walletHelper = new BillingHelper(this.context,
					this.tradeInfo.GWPublicKey);
		}
		walletHelper.enableDebugLogging(true);
		Log.d("ssjjSdkLog", "Starting setup.");
		// Must run before walletHelper.startSetup, because StartSetupListener calls
		// mGoogleWalletCallBack on both outcomes.
		initGoogleWalletCallBack();
		Log.d("ssjjSdkLog", "Setup successful. Querying initGoogleWallet.");
		try {

			// getApplicationInfo throws when the Play Store package is missing, so setup only
			// starts when it is installed and the catch shows a toast instead.
			context.getPackageManager().getApplicationInfo("com.android.vending",
					PackageManager.GET_UNINSTALLED_PACKAGES);
			walletHelper.startSetup(new StartSetupListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.context, "No google play service!", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * context and tradeInfo are stored first because InitWalletCallBack and addPurchaseParams read
	 * them later from the callbacks.
	 */
	@Override
	public void pay(Context context, WelvarenTradeInfo tradeInfo) {
		this.context = context;
		this.tradeInfo = tradeInfo;
		startSetup(context);
	}

	@Override
	public void initGoogleWalletCallBack() {
		this.mGoogleWalletCallBack = new InitWalletCallBack(this);
	}

	/**
	 * Returns false without a helper; otherwise the helper decides whether the result belonged to
	 * its purchase flow.
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		boolean flag = false;
		if (walletHelper != null) {
			// a cancelled flow lets the next pay click through at once
			if (resultCode == Activity.RESULT_CANCELED) {
				// Backdating by 5000 ms makes the next difference at least 5000, past the 4000 ms
				// window of isPayClickTooFast.
				lastPayClickTime = System.currentTimeMillis() - 5000;
			}
			flag = walletHelper.handleActivityResult(requestCode, resultCode, data);
		}
		return flag;
	}

	/**
	 * For each non-null purchase with an order id, builds the order params and submits them, with
	 * the result going to walletPayCallback; a purchase without one is redeemed through obtainSku.
	 * An empty inventory does nothing.
	 */
	void handleUnfinishedPurchases(PurchaseInventory inventory) {
		List<BillingPurchase> purchases = inventory.getAllPurchases();

		Log.d("ssjjSdkLog", "发现有上次提交失败的订单1：" + purchases.size());

		if (purchases.size() > 0) {
			Log.d("ssjjSdkLog", "发现有上次提交失败的订单：" + purchases.size());
			Iterator<BillingPurchase> iterator = purchases.iterator();
			while (iterator.hasNext()) {
				BillingPurchase purchase = iterator.next();
				if (purchase != null) {
					String payload = purchase.getDeveloperPayload();
					g params = new g();
					Log.d("ssjjSdkLog", "发现有上次提交失败的订单：devPayload:");
					if (isCanDoSendOrder(purchase.getOrderId())) {
						params.b("orderId", purchase.getOrderId());
						params.b("productId", purchase.getSku());
						params.b("originalData", purchase.getOriginalJson());
						params.b("signature", purchase.getSignature());
				
						// Fills the user, server, token, callback and role fields from the
						// purchase's own payload, so a leftover purchase is credited to the
						// account that made it.
						addPayloadParams(payload, params);
						
						LoginManager.paramHelper.addCommonParams(params);
						
						walletHelper.sendPurchaseOrder(context, null, params, purchase,
								walletPayCallback);
						
						Log.d("ssjjSdkLog",
								getTime() + "-->发现有上次提交失败的订单："
										+ (purchase == null ? "null" : purchase.getOrderId()));
					} else {
						Log.i("SsjjGoogle", "补单。执行获取道具接口");
						obtainSku(purchase, purchase.getSku(), purchase.getOriginalJson(),
								purchase.getToken(), purchase.getSignature(), obtainSkuCallback);
					}
				}
			}
		}
	}

	// the payload holds prefix, callback info, token, uid, server id and role level joined by _SSJJ_
	private void addPayloadParams(String payload, g params) {
		if ((payload != null) && (payload.contains("_SSJJ_"))) {
			// For a payload like prefix_SSJJ_cb_SSJJ_tok_SSJJ_u7_SSJJ_s1_SSJJ_5 the split gives
			// six parts and lastIndex 5, so all five fields are set; split drops trailing empty
			// strings, so an empty roleLevel gives lastIndex 4 and roleLevel is omitted, while
			// empty middle fields stay as empty strings.
			String[] parts = payload.split("_SSJJ_");
			int lastIndex = parts.length - 1;
			if (lastIndex >= 1)
				params.b("callback_info", parts[1]);
			if (lastIndex >= 2)
				params.b("oauth_token", parts[2]);
			if (lastIndex >= 3)
				params.b("uid", parts[3]);
			if (lastIndex >= 4)
				params.d("server_id", parts[4]);
			if (lastIndex >= 5)
				params.b("roleLevel", parts[5]);
		}else {
			// Null payloads and payloads without the separator fall back to the currently
			// logged-in user and the configured server id.
			params.b("uid", LoginManager.getInstance().getUserInfo().uid);
			params.b("server_id", SdkConfig.getInstance(context).serverId);
			params.b("oauth_token", LoginManager.getInstance().getUserInfo().oauthToken);
		}
	}

	/**
	 * Trade fields come from the last pay call, so they only fit a purchase made in that flow; a
	 * null purchase leaves out uid and all purchase fields.
	 */
	void addPurchaseParams(g params, BillingPurchase purchase) {
		params.b("oauth_token", LoginManager.getInstance().getUserInfo().oauthToken);
		params.b("ip", "0");
		if (tradeInfo != null) {
			params.b("callback_info", tradeInfo.callbackInfo);
			params.b("roleLevel", tradeInfo.roleLevel);
		}
		if (purchase != null) {
			params.b("uid", LoginManager.getInstance().getUserInfo().uid);
			params.b("orderId", purchase.getOrderId());
			params.b("productId", purchase.getSku());
			params.b("originalData", purchase.getOriginalJson());
			params.b("signature", purchase.getSignature());
		}
	}

	static boolean verifyDeveloperPayload(BillingPurchase purchase) {
		return true;
	}
	
	/**
	 * Example: last accepted at 1000 and called at 3500 gives 2500, rejected with the timestamp
	 * kept; called at 6000 gives 5000, accepted and stored. The first call compares against 0, so
	 * it always passes.
	 */
	public static boolean isPayClickTooFast() {
		long time = System.currentTimeMillis();
		long timeD = time - lastPayClickTime;
		if (0 < timeD && timeD < 4000) {
			return true;
		}
		lastPayClickTime = time;
		return false;
	}
	
}
