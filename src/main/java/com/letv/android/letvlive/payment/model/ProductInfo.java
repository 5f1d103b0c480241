package com.letv.android.letvlive.payment.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 购买的产品信息.
 */
public class ProductInfo implements Serializable {

    /**
     * Keep this value while the field layout stays compatible; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2396970990079230288L;

    private String currentPrice;
    /**
     * Defaults to 1, so a product built without setProductNum counts as one unit; the setter
     * accepts any int, including 0 or negatives.
     */
    private int productNum = 1;

    private String discount;
    private String duration;

    private String originPrice;
    private String packageActivityId;

    /**
     * The only amount held as float, while the other prices are strings, so convert before
     * comparing. float cannot hold every decimal exactly, e.g. 0.1f.
     */
    private float paidAmount;

    /**
     * Map is only an interface, so serializing ProductInfo succeeds only if the map actually
     * stored here is itself serializable.
     */
    private Map<String, String> paymentChannelActivitys;
    private String productDesc;
    private String productId;
    private String productImg;
    private String productName;
    private int productType;

    private String validDate;
    private String vipType;

    /**
     * @return the currentPrice
     */
    public String getCurrentPrice() {
        return currentPrice;
    }
    /**
     * @return the discount
     */
    public String getDiscount() {
        return discount;
    }
    /**
     * @return the duration
     */
    public String getDuration() {
        return duration;
    }
    /**
     * @return the originPrice
     */
    public String getOriginPrice() {
        return originPrice;
    }

    /**
     * @return the packageActivityId
     */
    public String getPackageActivityId() {
        return packageActivityId;
    }

    /**
     * @return the paidAmount
     */
    public float getPaidAmount() {
        return paidAmount;
    }

    /**
     * @return the paymentChannelActivitys
     */
    public Map<String, String> getPaymentChannelActivitys() {
        // Returns the stored map itself, so changes made by the caller alter this object.
        return paymentChannelActivitys;
    }

    /**
     * @return the productDesc
     */
    public String getProductDesc() {
        return productDesc;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @return the productImg
     */
    public String getProductImg() {
        return productImg;
    }

    /**
     * @return the productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 购买数量
     * 
     * @return the productNum
     */
    public int getProductNum() {
        return productNum;
    }

    /**
     * @return the productType
     */
    public int getProductType() {
        return productType;
    }

    /**
     * @return the validDate
     */
    public String getValidDate() {
        return validDate;
    }

    /**
     * @return the vipType
     */
    public String getVipType() {
        return vipType;
    }

    /**
     * @param currentPrice the currentPrice to set
     */
    public void setCurrentPrice(final String currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * @param discount the discount to set
     */
    public void setDiscount(final String discount) {
        this.discount = discount;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(final String duration) {
        this.duration = duration;
    }

    /**
     * @param originPrice the originPrice to set
     */
    public void setOriginPrice(final String originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * @param packageActivityId the packageActivityId to set
     */
    public void setPackageActivityId(final String packageActivityId) {
        this.packageActivityId = packageActivityId;
    }

    /**
     * @param paidAmount the paidAmount to set
     */
    public void setPaidAmount(final float paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     * @param paymentChannelActivitys the paymentChannelActivitys to set
     */
    public void setPaymentChannelActivitys(final Map<String, String> paymentChannelActivitys) {
        // Keeps the caller's map reference; no copy is taken.
        this.paymentChannelActivitys = paymentChannelActivitys;
    }

    /**
     * @param productDesc the productDesc to set
     */
    public void setProductDesc(final String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * @param productId the productId to set
     */
    public void setProductId(final String productId) {
        this.productId = productId;
    }

    /**
     * @param productImg the productImg to set
     */
    public void setProductImg(final String productImg) {
        this.productImg = productImg;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(final String productName) {
        this.productName = productName;
    }

    /**
     * @param productNum the productNum to set
     */
    public void setProductNum(final int productNum) {
        this.productNum = productNum;
    }

    /**
     * @param productType the productType to set
     */
    public void setProductType(final int productType) {
        this.productType = productType;
    }

    /**
     * @param validDate the validDate to set
     */
    public void setValidDate(final String validDate) {
        this.validDate = validDate;
    }

    /**
     * @param vipType the vipType to set
     */
    public void setVipType(final String vipType) {
        this.vipType = vipType;
    }

    /**
     * to string.
     */
    @Override
    public String toString() {
        // Includes every field; the map prints through its own toString, and null fields print as
        // "null".
        return "ProductInfo [productId=" + productId + ", productType=" + productType + ", productImg=" + productImg + ", productName=" + productName
                + ", productNum=" + productNum + ", productDesc=" + productDesc + ", validDate=" + validDate + ", currentPrice=" + currentPrice
                + ", originPrice=" + originPrice + ", discount=" + discount + ", paidAmount=" + paidAmount + ", vipType=" + vipType + ", duration="
                + duration + ", packageActivityId=" + packageActivityId + ", paymentChannelActivitys=" + paymentChannelActivitys + "]";
    }
}
