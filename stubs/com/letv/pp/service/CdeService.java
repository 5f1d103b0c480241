/*
 * Stand-in for the CDE engine's service flags (native side, not rebuilt here): no upgrade has run
 * or been started.
 */
package com.letv.pp.service;

public final class CdeService {

    public static boolean sFirstUpgrade = true;

    public static boolean sUpgradeStartFlag = false;
}
