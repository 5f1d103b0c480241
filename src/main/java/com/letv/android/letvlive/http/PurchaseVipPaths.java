/*
 * Supplies the pay module with the fixed relative path of the VIP purchase service.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.pay.http.path.PayModelHttpPath;

public final class PurchaseVipPaths implements PayModelHttpPath {

    @Override
    public String getPurchaseVipPath() {
        return "live/vip/pay/purchaseVip.json";
    }
}
