/*
 * Empty final class that declares no members.
 */
package com.letv.mobile.pay;

public final class PayUtils {
}
