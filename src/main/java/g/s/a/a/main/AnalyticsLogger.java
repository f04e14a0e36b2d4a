/*
 * Sends each log code as a JAnalytics count event and echoes it to the error log;
 * logEventIfNewUser sends only while the stored newUser flag is set.
 */
package g.s.a.a.main;

import android.util.Log;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

public class AnalyticsLogger {
    public static void logEvent(String logCode) {
        Event event = new CountEvent(logCode);
        event.addKeyValue(logCode, logCode);
        JAnalyticsInterface.onEvent(App.getInstance(), event);
        Log.e("adfwz", logCode);
    }

    public static void logEventIfNewUser(String eventName) {
        // A missing newUser key reads as false, so no event goes out until that preference is
        // stored as true.
        if (!PreferenceUtil.getBoolean("newUser", false)) return;
        logEvent(eventName);
    }


}
