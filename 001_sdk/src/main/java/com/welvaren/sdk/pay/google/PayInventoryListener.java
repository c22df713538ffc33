/*
 * Inventory-query listener that CheckOrderSetupListener uses during checkOrderOfGP. A failed query
 * prints the message as a stack trace and clears isPay so another check can start. A successful
 * one passes the inventory to handleUnfinishedPurchases, leaving isPay for the submit or redeem
 * callbacks to clear.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.PurchaseInventory;
import com.welvaren.billing.util.QueryInventoryFinishedListener;

class PayInventoryListener implements QueryInventoryFinishedListener
{
  final GooglePlayV1Pay pay;

  PayInventoryListener(GooglePlayV1Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onQueryInventoryFinished(BillingResult result, PurchaseInventory inventory)
  {
    Log.d("ssjjSdkLog", "Query inventory finished.");

    if (result.isFailure()) {
      String message = result.getMessage();
      new Exception(message).printStackTrace();
      this.pay.isPay = false;
      return;
    }

    Log.d("ssjjSdkLog", "Query inventory was successful.");
    this.pay.handleUnfinishedPurchases(inventory);
  }
}
