/*
 * Plain holder whose three values purchaseVip copies into request parameters productId,
 * purchaseType and price; unset fields send null, 0 and 0.0.
 */
package com.letv.mobile.pay.model;

/**
 * 订单：商品id、购买类型（2会员，4直播场次）和实付价格
 */
public class Order {

    private String productid;
    private int purchaseType;
    private float currentPrice;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }
}
