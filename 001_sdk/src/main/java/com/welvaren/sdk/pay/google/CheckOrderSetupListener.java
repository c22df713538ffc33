/*
 * Second step of checkOrderOfGP, run when BillingHelper setup finishes. A failed setup clears
 * isPay and stops. A successful one starts an asynchronous inventory query whose result goes to
 * the owner's inventoryListener, a PayInventoryListener.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.SetupFinishedListener;

class CheckOrderSetupListener implements SetupFinishedListener
{
  final GooglePlayV1Pay pay;

  CheckOrderSetupListener(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onSetupFinished(BillingResult result)
  {
    Log.d("ssjjSdkLog", "Setup finished.");

    if (!result.isSuccess()) {
      String message = result.getMessage();
      new Exception(message);
      this.pay.isPay = false;
      return;
    }

    Log.d("ssjjSdkLog", "Setup successful. Querying inventory.");
    // walletHelper here is the helper that checkOrderOfGP built just before calling startSetup.
    this.pay.walletHelper.queryInventoryAsync(this.pay.inventoryListener);
  }
}
