/*
 * Order the server created; info is the string PayController hands to the channel handler, which
 * WeChat parses as JSON of its pay request.
 */
package com.letv.mobile.pay.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * 下单结果：交给支付渠道的订单信息，及是否为直连（跳转支付宝）订单
 */
public class PurchaseOrderModel extends LetvHttpBaseModel {

    private String info;
    private boolean autoPayOrder;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isAutoPayOrder() {
        return autoPayOrder;
    }

    public void setAutoPayOrder(boolean autoPayOrder) {
        this.autoPayOrder = autoPayOrder;
    }
}
