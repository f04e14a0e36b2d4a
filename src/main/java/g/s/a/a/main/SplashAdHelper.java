/*
 * Shows the splash ad through the ad library unless the activity is finishing. It passes the ad
 * server, adJson and splashAd mode ("one" by default) from remote parameters, calls
 * AnalyticsLogger.logEventIfNewUser before the request and again on show, and forwards
 * skipNextPager to the listener. Clicks and errors are ignored.
 */
package g.s.a.a.main;

import android.app.Activity;
import android.view.ViewGroup;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAdHelper {
    public static void showSplashAd(Activity activity, ViewGroup parent, boolean updateApp, SplashSkipListener listener) {
        if (activity.isFinishing()) return;
        AnalyticsLogger.logEventIfNewUser("004-1.30600.0-new4");
        BFYAdMethod.showSplashAd(activity, parent, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), updateApp, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean isLocal) {
                AnalyticsLogger.logEventIfNewUser("005-1.30600.0-new5");
            }

            @Override
            public void OnClick() {

            }

            @Override
            public void OnError(boolean update, String msg, int code) {

            }

            @Override
            public void skipNextPager() {
                listener.skipNextPager();
            }
        });
    }
}
