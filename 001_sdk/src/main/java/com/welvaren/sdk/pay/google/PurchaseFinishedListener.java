/*
 * Handles the result of the purchase flow launched by InitWalletCallBack. A failed flow, or one
 * whose payload check returns false, clears isPay and stops. A success is first recorded through
 * EventTracker. It is then submitted as an order when it has an order id, or redeemed through
 * obtainSku when it does not.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.PurchaseFlowListener;
import com.welvaren.sdk.EventTracker;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.xutils.d.g;

class PurchaseFinishedListener
  implements PurchaseFlowListener
{
  final GooglePlayV1Pay pay;

  PurchaseFinishedListener(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onPurchaseFinished(BillingResult result, BillingPurchase purchase)
  {
    Log.d("ssjjSdkLog", "Purchase finished1: " + result + ", purchase: " + purchase);

    if (result.isFailure()) {
      Log.i("SsjjGoogle", "result" + result);
      this.pay.isPay = false;

      return;
    }

    Log.i("SsjjGoogle", "verifyDeveloperPayload(purchase)");
    if (!GooglePlayV1Pay.verifyDeveloperPayload(purchase)) {
      Log.i("SsjjGoogle", "verifyDeveloperPayload faild");
      this.pay.isPay = false;

      return;
    }
    Log.i("SsjjGoogle", "verifyDeveloperPayload pass");
    Log.d("ssjjSdkLog", "Purchase successful.");

    // The event label is the current time with ---1001 appended; a null purchase is recorded as
    // the text null.
    EventTracker.trackEvent(this.pay.context, GooglePayBase.getTime() + "---1001", "购买成功", 
        purchase == null ? "null" : purchase.getOrderId(), true);

    // Order params combine the common params, the login token and uid, the trade's callback info
    // and role level, and the purchase fields; WalletPayCallback gets the submit result.
    if ((purchase != null) && (this.pay.isCanDoSendOrder(purchase.getOrderId()))) {
      g params = new g();
      //加参数
      LoginManager.paramHelper.addCommonParams(params);
      pay.addPurchaseParams(params, purchase);
      Log.i("SsjjGoogle", "start sendPurchaseOrderLog");
      if (this.pay.walletHelper != null) {
        this.pay.walletHelper.sendPurchaseOrder(this.pay.context, null, params, purchase, pay.walletPayCallback);
      }
    } else {
    Log.i("SsjjGoogle", "执行获取道具接口");
      // The redeem result goes to ObtainSkuListener, which consumes the purchase on success and
      // clears isPay.
      this.pay.obtainSku(purchase, purchase.getSku(), purchase.getOriginalJson(), purchase.getToken(), purchase.getSignature(), this.pay.obtainSkuCallback);
    }
  }
}
