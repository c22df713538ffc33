/*
 * Receives the outcome of sendPurchaseOrder from both the new-purchase and leftover-purchase
 * paths. On success it consumes the purchase when the purchase and the helper are both present.
 * Either way it clears isPay, ending the flow.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.OrderSubmitListener;

class WalletPayCallback
  implements OrderSubmitListener
{
  final GooglePlayV1Pay pay;

  WalletPayCallback(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onSubmitSuccess(BillingPurchase purchase) {
    if ((purchase != null) && (this.pay.walletHelper != null)) {
      this.pay.walletHelper.consumeAsync(purchase, this.pay.consumeListener);
      Log.i("SsjjGoogle", "google wallet充值成功");
    }
    this.pay.isPay = false;
  }

  @Override
  public void onSubmitFailure(String message)
  {
    Log.i("SsjjGoogle", "google wallet充值失败");
    this.pay.isPay = false;
  }
}
