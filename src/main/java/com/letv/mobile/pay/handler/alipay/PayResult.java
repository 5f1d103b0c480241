/*
 * Pulls resultStatus out of the Alipay result string and ignores every other key.
 */
package com.letv.mobile.pay.handler.alipay;

/**
 * 支付宝返回的结果串：resultStatus={..};memo={..};result={..}
 */
final class PayResult {
    private String resultStatus;

    PayResult(final String rawResult) {
        if (rawResult == null) {
            return;
        }
        // A later resultStatus item overwrites an earlier one; a null string leaves the status
        // null.
        for (final String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = valueOf(item);
            }
        }
    }

    /**
     * Returns the text between the first '{' and the last '}', e.g. "resultStatus={42}" gives
     * "42"; missing braces give null.
     */
    private static String valueOf(final String item) {
        final int start = item.indexOf('{');
        final int end = item.lastIndexOf('}');
        return start < 0 || end < start ? null : item.substring(start + 1, end);
    }

    String getResultStatus() {
        return resultStatus;
    }
}
