/*
 * 替身（stand-in）：极光统计 JAnalytics。不向远端上报任何东西。
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    /**
     * Empty body: every event is dropped.
     */
    public static void onEvent(Context context, Event event) {
    }
}
