/*
 * Final class that declares no members.
 */
package com.letv.mobile.core;

public final class CoreHelper {
}
