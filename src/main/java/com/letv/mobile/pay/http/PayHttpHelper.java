/*
 * Holds the server path set by the app and builds the purchase request. purchaseVip fills the
 * common login parameters plus token, product, type, price and channel, then PurchaseVipRequest
 * fetches its path through getPurchaseVipPath.
 */
package com.letv.mobile.pay.http;

import android.content.Context;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.login.http.parameter.LoginHttpCommonParameter;
import com.letv.mobile.pay.http.path.PayModelHttpPath;
import com.letv.mobile.pay.http.request.PurchaseVipRequest;
import com.letv.mobile.pay.model.Order;
import com.letv.mobile.pay.model.PayChannel;

/**
 * 支付模块的通讯：通讯地址由应用设置
 */
public final class PayHttpHelper {

    /**
     * Null until setHttpListener runs; before that, getPurchaseVipPath throws
     * NullPointerException.
     */
    private static PayModelHttpPath sHttpPath;

    private PayHttpHelper() {
    }

    public static void setHttpListener(final PayModelHttpPath httpPath) {
        sHttpPath = httpPath;
    }

    public static String getPurchaseVipPath() {
        return sHttpPath.getPurchaseVipPath();
    }

    /** 按订单和渠道下单 */
    public static void purchaseVip(final Context context, final Order order,
            final PayChannel channel, final TaskCallBack callBack) {
        // order and channel are dereferenced, so both must be non-null.
        final LetvBaseParameter parameter = new LoginHttpCommonParameter().combineParams();
        parameter.put("token", LoginManager.getToken());
        parameter.put("productId", order.getProductid());
        parameter.put("purchaseType", order.getPurchaseType());
        parameter.put("price", order.getCurrentPrice());
        // Sends the constant's name, e.g. "ALI_PAY", not its resource id.
        parameter.put("payChannel", channel.name());
        new PurchaseVipRequest(context, callBack).execute(parameter);
    }
}
