/*
 * Setup listener for the pay path. Failure shows an alert and routes to onInitFailure, which
 * clears isPay. Success launches the purchase flow through onInitSuccess, then queries inventory
 * with checkOrderInventoryListener so leftover purchases are handled in the same session.
 * mGoogleWalletCallBack must already be set, which startSetup does before setup starts.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.SetupFinishedListener;

class StartSetupListener implements SetupFinishedListener
{
  final GooglePlayV1Pay pay;

  StartSetupListener(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onSetupFinished(BillingResult result)
  {
    Log.d("ssjjSdkLog", "Setup finished.");

    if (!result.isSuccess()) {
      com.welvaren.sdk.AlertHelper.showAlert(pay.context, "Message", "Problem setting up in-app billing: " + result);
      this.pay.mGoogleWalletCallBack.onInitFailure();
      return;
    }

    this.pay.mGoogleWalletCallBack.onInitSuccess();
    this.pay.walletHelper.queryInventoryAsync(this.pay.checkOrderInventoryListener);
  }
}
