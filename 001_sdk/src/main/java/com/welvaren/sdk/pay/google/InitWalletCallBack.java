/*
 * Bridges StartSetupListener to the purchase flow. A failed setup only clears isPay. A successful
 * one builds the developer payload from the trade, the login and the server id, then launches the
 * purchase flow with PurchaseFinishedListener.
 */
package com.welvaren.sdk.pay.google;

import android.app.Activity;

import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;

class InitWalletCallBack
  implements GoogleWalletCallBack
{
  final GooglePlayV1Pay pay;

  InitWalletCallBack(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onInitFailure()
  {
    this.pay.isPay = false;
  }

  @Override
  public void onInitSuccess() {
    String token = LoginManager.getInstance().getUserInfo().oauthToken;
    String uid = LoginManager.getInstance().getUserInfo().uid;
    String payload = "";
    
    // Fields after the first _SSJJ_ follow the order that addPayloadParams reads back; the sku and
    // current milliseconds in the first part make each payload distinct.
    if (this.pay.tradeInfo != null) {
      payload = "ssjj_order_payload_" + this.pay.tradeInfo.sku + "_" 
    + System.currentTimeMillis() + "_SSJJ_" 
    + this.pay.tradeInfo.callbackInfo + "_SSJJ_" 
    + token + "_SSJJ_" + uid + "_SSJJ_" 
    + SdkConfig.getInstance(this.pay.context).serverId + "_SSJJ_" 
    + this.pay.tradeInfo.roleLevel;
    }

    // The flow only starts when the stored context is an Activity and a helper exists; otherwise
    // nothing is launched.
    if (((this.pay.context instanceof Activity)) && (this.pay.walletHelper != null))
      this.pay.walletHelper.launchPurchaseFlow((Activity)this.pay.context, this.pay.tradeInfo.sku, 10001, this.pay.purchaseListener, payload);
  }
}
