/*
 * Decides whether the CPU reports NEON. It runs "cat /proc/cpuinfo" through ShellCommand, keeps
 * each line that contains "Features", and searches the joined text for "neon". The text is cached
 * in the public static cpuFeaturesCache, so later calls skip the command while the cache is
 * non-empty.
 */
package com.letv.component.player.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * CPU信息检测，检测是否支持Neon（高级SIMD）<br>
 * SIMD全称为“Single Instruction Multiple Data”，即"单指令多数据流"<br>
 */
public final class CpuFeatures {

    public static boolean neonDetected = false;
    public static boolean featuresLoaded = false;
    public static boolean cpuDetected = false;
    /** 缓存 */
    public static String cpuFeaturesCache = null;
    public static String lastError = null;

    /**
     * 验证CPU是否支持neon技术
     * 
     * @return
     */
    public static boolean hasNeon() {
        final String featuresString = readCpuFeatures();
        // The search is a case-sensitive substring match. A line such as "Features : half thumb
        // vfp neon vfpv3" gives true. The cached failure messages contain no "neon", so a failure
        // gives false.
        return featuresString.indexOf("neon") != -1;
    }

    /**
     * 返回CPU信息（cat /proc/cpuinfo 中的 Features 行）
     * 
     * @return
     */
    private static String readCpuFeatures() {

        // An empty cache, which is what a cpuinfo with no Features line leaves behind, does not
        // count as cached, so the command runs again on the next call.
        if (!TextUtils.isEmpty(cpuFeaturesCache)) {
            return cpuFeaturesCache;
        }

        Map<String, Object> streamMap = ShellCommand.execute("cat /proc/cpuinfo");
        // A failed exec returns null. The failure text is cached as a non-empty string, so later
        // calls return it without retrying.
        if (null == streamMap) {
            cpuFeaturesCache = "Sorry, Run Cmd Failure !!!";
            return cpuFeaturesCache;
        }

        InputStream input = (InputStream) streamMap.get("input");
        InputStreamReader inputReader = new InputStreamReader(input);
        BufferedReader bufferedReader = new BufferedReader(inputReader);
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            // Every matching line is appended with no separator, so on multi-core listings the
            // text holds several Features lines back to back.
            while ((line = bufferedReader.readLine()) != null) {
                String featuresString = "Features";
                if (line.indexOf(featuresString) != -1) {
                    builder.append(line);
                }
            }
        } catch (Exception e) {
            cpuFeaturesCache = "Read InputStream Failure !!!";
            return cpuFeaturesCache;
        } finally {
            // The readers and the stream are closed whether reading succeeds or fails. Close
            // errors are ignored so they cannot replace the return value.
            try {
                bufferedReader.close();
            } catch (IOException e) {
            }
            try {
                inputReader.close();
            } catch (IOException e) {
            }
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        String featuresString = builder.toString();
        cpuFeaturesCache = featuresString;

        return cpuFeaturesCache;
    }

}
