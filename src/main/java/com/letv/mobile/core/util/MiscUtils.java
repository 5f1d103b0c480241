/*
 * Static helpers that convert dp to pixels with the activity's display density, cut a string after
 * a marker, check whether this app's package owns the top task, test for blank strings and
 * randomly reorder a string array.
 */
package com.letv.mobile.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.FloatMath;

import com.letv.mobile.core.log.Logger;

import java.util.Random;

public final class MiscUtils {
    private static final Logger LOG = new Logger("Utils");

    /**
     * 将dp转为像素
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity; for any other context this cast throws
        // ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Rounds up, so a density of 1.5 and 7 dp give 10.5, which becomes 11 px.
        int px = (int) FloatMath.ceil(dm.density * dp);
        return px;
    }

    public static String substringAfter(String point, String str) {
        if (StringUtils2.isEmpty(str) || StringUtils2.isEmpty(point)) {
            return str;
        }
        // Only the first occurrence counts: with point "=" and str "a=b=c" the result is "b=c". No
        // match, or an empty argument, returns str unchanged.
        int start = str.indexOf(point);
        if (start != -1) {
            return str.substring(start + point.length());
        }
        return str;
    }

    /**
     * 检查应用程序是否在前台运行
     */
    public static boolean isAppOnTop(Context context) {
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // Only the first running task is checked; any exception, for example from an empty
                // task list, ends in false.
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                String name = cn.getPackageName();
                if (!TextUtils.isEmpty(name) && name.equals(context.getPackageName())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 效验字符串是否为空或者无内容
     */
    public static boolean isBlank(String str) {
        // Strings of only whitespace count as blank, so " " returns true.
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    /**
     * 对传进来的字符串进行乱序排列，保证每个字符串都排列到新的序列中。
     * 
     * @param strings
     *            需要乱序的字符串集合
     * @return 乱序后的字符串数组，元素全部为null时返回null
     */
    public static String[] shuffle(String[] strings) {
        // A null or empty array returns null, like an all-null one; otherwise null elements are
        // placed like any other element.
        boolean isEmpty = true;
        if (strings != null && strings.length != 0) {

            for (String innerObject : strings) {
                if (innerObject != null) {
                    isEmpty = false;
                    break;
                }
            }
        }
        if (isEmpty) {
            return null;
        }
        // Every slot starts as the marker string, so a slot still holding it is free.
        String[] dest = new String[strings.length];
        int destCount;
        for (destCount = 0; destCount < strings.length; destCount++) {
            dest[destCount] = "IMPOSSIBLE_STR_STR_IMPOSSIBLE";
        }
        // The generator is seeded from the clock, so two calls in the same millisecond on arrays
        // of equal length produce the same order.
        Random rand = new Random(System.currentTimeMillis());
        for (String src : strings) {
            int index;
            // Draws random slots until a free one turns up, so each source element is placed
            // exactly once; with three elements, the last one keeps retrying until it hits the
            // single free slot.
            do {
                index = rand.nextInt(strings.length);
            } while (!("IMPOSSIBLE_STR_STR_IMPOSSIBLE".equals(dest[index])));
            dest[index] = src;
        }
        return dest;
    }

}
