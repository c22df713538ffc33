/*
 * Last step after a purchase has been credited: WalletPayCallback and ObtainSkuListener pass the
 * purchase to consumeAsync with this listener. It only logs the outcome and never touches isPay,
 * which those callers clear themselves.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.ConsumeResultListener;

class ConsumeFinishedListener
  implements ConsumeResultListener
{
  final GooglePlayV1Pay pay;

  ConsumeFinishedListener(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onConsumeFinished(BillingPurchase purchase, BillingResult result)
  {
    Log.d("ssjjSdkLog", "Consumption finished. Purchase: " + purchase + ", result: " + result);
    if (result.isSuccess()) {
      Log.i("SsjjGoogle", "消费成功");
    }
  }
}
