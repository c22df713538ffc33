/*
 * Shared base for the Google Play payment back ends. It declares the pay, init, order-check and
 * activity-result hooks that GooglePayManager calls. It also holds the isPay flag, which
 * subclasses and their listeners set while a flow runs and clear when it ends. It adds a log
 * timestamp helper, a 4-second double-click guard, and obtainSku, which sends a purchase's data to
 * the promo_success endpoint and reports the reply through ObtainSkuCallback.
 */
package com.welvaren.sdk.pay.google;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.util.Log;

import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.xutils.b_2;
import com.welvaren.xutils.d.b.c_2;
import com.welvaren.xutils.d.g;

/** 
* 谷歌支付基类
*/
public abstract class GooglePayBase
{
  /**
   * Static, so the double-click window is shared by every instance; it starts at 0 so the first
   * call always passes.
   */
  static long lastClickTime = 0L;
  protected static final String TAG = "SsjjGoogle";
  /**
   * Same code value that ObtainSkuCallback compares the reply's code field against.
   */
  private static final String OBTAIN_SKU_SUC = "0";
  /**
   * Set when a flow starts and cleared by whichever callback ends it; GooglePlayV1Pay refuses a
   * new order check while it is true.
   */
  public boolean isPay = false;
  protected Context mContext;
  protected WelvarenTradeInfo mTradeInfo;
  GoogleWalletCallBack mGoogleWalletCallBack;
  String mSignatureBase64 = null;

  /**
   * Builds the current local time as year-month-day hour:minute:second; month gets +1 because
   * Time.month counts from 0, and no field is zero-padded.
   */
  public static String getTime()
  {
    String time = "";
    try {
      Time now = new Time();
      now.setToNow();
      time = now.year + "-" + (now.month + 1) + "-" + now.monthDay + " " + now.hour + ":" + now.minute + ":" + now.second;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return time;
  }

  /**
   * A call within 4000 ms of the last accepted one returns true and leaves lastClickTime alone, so
   * the window runs from the last accepted click, not the last attempt; an interval of exactly 0
   * or below also counts as accepted.
   */
  static boolean isFastDoubleClick() { long now = System.currentTimeMillis();
    long interval = now - lastClickTime;
    if ((0L < interval) && (interval < 4000L)) {
      return true;
    }
    lastClickTime = now;
    return false;
  }

  public abstract void pay(Context context, WelvarenTradeInfo tradeInfo);

  public abstract void init(Context context, String key);

  public abstract void checkOrderOfGP(Context context, String publicKey);

  abstract void dispose();

  abstract void initGoogleWalletCallBack();

  public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

  /**
   * Only a non-empty order id lets a purchase be submitted as an order; callers send purchases
   * without one through obtainSku instead.
   */
  boolean isCanDoSendOrder(String orderId)
  {
    return !StringUtils.isEmpty(orderId);
  }

  /**
   * The purchase object rides along in ObtainSkuCallback and comes back unchanged to the
   * callback's obtainSuc on a code "0" reply.
   */
  private void sendObtainSkuReq(Object purchase, g params, SkuObtainCallback callback) {
    String url = ApiConfig.baseUrl + "pay/gwallet/promo_success";
    new b_2().b(c_2.GET, url, params, new ObtainSkuCallback(this, callback, purchase));
  }

  /**
   * Builds the request from the shared common params, the current login token and the purchase's
   * product id, original JSON, token and signature, then sends it through sendObtainSkuReq.
   */
  void obtainSku(Object purchase, String productId, String originalData, String purchaseToken, String signature, SkuObtainCallback callback) {
    Log.d("SsjjGoogle", "兑换码接口");
    g params = new g();
    LoginManager.paramHelper.addCommonParams(params);
    params.b("oauth_token", LoginManager.getInstance().getUserInfo().oauthToken);
    params.b("productId", productId);
    params.b("originalData", originalData);
    params.b("purchase_token", purchaseToken);
    params.b("signature", signature);
    sendObtainSkuReq(purchase, params, callback);
  }
}
