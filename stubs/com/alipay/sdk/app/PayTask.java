// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served): a billing stand-in.
// Every payment answers unpaid (resultStatus 4000); only a test's own call to setResultStatus
// may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String sResultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + sResultStatus + "};memo={};result={}";
    }
}
