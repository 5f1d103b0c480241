/*
 * Payment jump data: it carries product info, a screenings string and a pay result code, plus the
 * inherited request code. It sets no activity, so whichActivity keeps the LiveActivity default
 * from BaseJumpModel.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.payment.model.ProductInfo;

/**
 * 支付页面的跳转实体类
 */
public class PayJumpModel extends BaseJumpModelForResult {
    private static final long serialVersionUID = 7602900835658103834L;
    /** 支付结果码 */
    private int payResultCode;
    /** 商品信息 */
    private ProductInfo productInfo;
    /** 场次 */
    private String screenings;

    /**
     * Reads 0 until setPayResultCode stores a result.
     */
    public int getPayResultCode() {
        return payResultCode;
    }
    public ProductInfo getProductInfo() {
        return productInfo;
    }
    public String getScreenings() {
        return screenings;
    }
    public void setPayResultCode(int payResultCode) {
        this.payResultCode = payResultCode;
    }
    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
    public void setScreenings(String screenings) {
        this.screenings = screenings;
    }
}
