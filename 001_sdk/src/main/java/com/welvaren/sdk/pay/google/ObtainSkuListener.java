/*
 * Ends the redeem path started by obtainSku. Failure logs and clears isPay. Success consumes the
 * purchase when it is a BillingPurchase and the helper still exists, then clears isPay either way.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingPurchase;

class ObtainSkuListener
  implements SkuObtainCallback
{
  final GooglePlayV1Pay pay;

  ObtainSkuListener(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void obtainFailed(String message)
  {
    Log.i("SsjjGoogle", "获取道具失败：" + message);
    this.pay.isPay = false;
  }

  @Override
  public void obtainSuc(Object purchase)
  {
    if ((this.pay.walletHelper != null) && (purchase != null) && ((purchase instanceof BillingPurchase))) {
      Log.i("SsjjGoogle", "获取道具成功...");
      this.pay.walletHelper.consumeAsync((BillingPurchase)purchase, pay.consumeListener);
    }
    this.pay.isPay = false;
  }
}
