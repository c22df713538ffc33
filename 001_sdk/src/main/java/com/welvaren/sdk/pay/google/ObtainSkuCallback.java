/*
 * Handles the server reply to obtainSku's request and turns it into a SkuObtainCallback outcome. A
 * transport failure forwards the error message. A JSON reply whose code is "0" reports success
 * with the object given at construction. Any other code, a missing or null code, or text that is
 * not JSON reports failure with the raw reply. Every path checks the callback for null, so a null
 * callback just drops the result.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.sdk.util.log.LogUtil;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.i;

import org.json.JSONObject;

class ObtainSkuCallback extends d
{
  final GooglePayBase payBase;
  final SkuObtainCallback callback;
  /**
   * The purchase passed to obtainSku, returned to obtainSuc so the listener can consume it.
   */
  final Object payload;

  ObtainSkuCallback(GooglePayBase payBase, SkuObtainCallback callback, Object payload)
  {
    this.payBase = payBase;
    this.callback = callback;
    this.payload = payload;
  }

  @Override
  public void onFailure(b error, String message)
  {
    if (this.callback != null)
      this.callback.obtainFailed(message);
  }

  @Override
  public void onSuccess(i response)
  {
    String result = (String)response.a;
    Log.i("SsjjGoogle", "send obtaion sku reuslt:" + result);
    try {
      JSONObject json = new JSONObject(result);
      // isNull is checked first so a reply without a code goes to the failure branch instead of
      // throwing.
      if ((!json.isNull("code")) && ("0".equals(json.getString("code")))) {
        LogUtil.log("SsjjGoogle", "获取道具成功...");
        if (this.callback != null)
          this.callback.obtainSuc(this.payload);
      }
      else {
        if (this.callback != null)
          this.callback.obtainFailed(result);
      }
    } catch (Exception e) {
      if (this.callback != null)
        this.callback.obtainFailed(result);
    }
  }
}
