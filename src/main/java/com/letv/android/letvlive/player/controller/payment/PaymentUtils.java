/*
 * Stateless helpers that map a charge's pay type, status, code and trial flag to hint strings and
 * payment decisions for the payment controller.
 */
package com.letv.android.letvlive.player.controller.payment;

import android.content.Context;

import com.letv.android.letvlive.R;

public final class PaymentUtils {
    /**
     * A null or unlisted pay type yields an empty string; types 1 and 2 share one hint, 3 and 4
     * another, and 6 a third.
     */
    public static String getPayHint(Context context, Integer payType) {
        String resultStr = "";
        if (payType != null) {
            switch (payType) {
            case 1:
            case 2:
                resultStr = context.getString(R.string.payless_for_fans);
                break;
            case 3:
            case 4:
                resultStr = context.getString(R.string.more_preferential_prices);
                break;
            case 6:
                resultStr = context.getString(R.string.teenager_mode);
                break;
            default:
                resultStr = "";
                break;
            }
        }
        return resultStr;
    }

    /**
     * Only a null pay type or type 5 are treated as not payable, so 0, 1 and 7 all count as
     * payable.
     */
    public static boolean isPayable(Integer payType) {
        return null != payType && 5 != payType;
    }

    /**
     * With status "1", payment is needed unless the trial flag is "1". With any other status,
     * including null, payment is needed only for the three listed codes. For example, status "0"
     * with code "1011" gives true, and status "0" with code "2000" gives false.
     */
    public static boolean needsPayment(String chargeStatus, String payCode, String preFlag) {
        boolean needsPayment = true;
         if ("1".equals(chargeStatus)) {
            needsPayment = !("1".equals(preFlag));
        } else {
           if ("1011".equals(payCode) || "1012".equals(payCode) || "1013".equals(payCode)) {
            needsPayment = true;
           } else {
            needsPayment = false;
           }
        }
        return needsPayment;
    }

    /**
     * True only for types 2, 4, 5 and 6; null gives false.
     */
    public static boolean isVipType(Integer payType) {
        boolean result = false;
        if (payType != null) {
            switch (payType) {
            case 2:
            case 4:
            case 5:
            case 6:
                result = true;
                break;
            default:
                result = false;
                break;
            }
        }
        return result;
    }

    public static boolean isPayableType(Integer payType) {
        return payType != null && 5 != payType;
    }
}
