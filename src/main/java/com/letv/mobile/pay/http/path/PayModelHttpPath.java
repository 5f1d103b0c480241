package com.letv.mobile.pay.http.path;

/**
 * Supplies the server path that the purchase request builds its URL from.
 */
public interface PayModelHttpPath {

    String getPurchaseVipPath();
}
