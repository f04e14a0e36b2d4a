/*
 * Static helpers for dp-to-pixel conversion, rounding millisecond durations to hh:mm:ss text, and
 * setting the shared context and provider URI from the package name. It also has a 500 ms
 * repeat-click guard kept in one static timestamp and sizes a view to the notch height.
 */
package app.tordebex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import app.tordebex.AppContext;
import app.tordebex.PermissionRequester;
import app.tordebex.ProviderConfig;

import lib.notch.core.StatusBarHelper;

public class AppUtils {
    public static long lastClickTime;

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    public static String formatDuration(long duration) {
        // 计算总秒数，四舍五入
        long totalSeconds = (duration + Math.round((duration % 1000) / 1000f) * 1000) / 1000;

        // 计算小时、分钟和秒
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        // 格式化为 hh:mm:ss
        String formattedHours = hours < 10 ? "0" + hours : "" + hours;
        String formattedMinutes = minutes < 10 ? "0" + minutes : "" + minutes;
        String formattedSeconds = seconds < 10 ? "0" + seconds : "" + seconds;

        return formattedHours + ":" + formattedMinutes + ":" + formattedSeconds;
    }

    public static void initProvider(Context context) {
        AppContext.context = context;
        ProviderConfig.contentUriString = "content://" + context.getPackageName() + ".provider";
        ProviderConfig.contentUri = Uri.parse(ProviderConfig.contentUriString);
    }

    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        // lastClickTime changes only on accepted clicks. Taps at 0, 400 and 800 ms are therefore
        // accepted, rejected and accepted.
        if (Math.abs(currentTime - lastClickTime) < 500) {
            isFastClick = true;
        } else {
            isFastClick = false;
            lastClickTime = currentTime;
        }
        return isFastClick;
    }

    public static void adjustViewHeight(Activity activity, View view) {
        StatusBarHelper.getInstance().init(activity);
        StatusBarHelper.getInstance().requestNotchInfo(activity, info -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            
            // 有刘海时使用第一个刘海区域的底部作为高度
            if (info.hasNotch && info.notchRects.size() > 0) {
                // The height is the first notch rectangle's bottom edge in pixels. Without a notch
                // it falls back to 10 dp.
                params.height = info.notchRects.get(0).bottom;
            } else {
                params.height = AppUtils.dpToPx(10);
            }
            view.setLayoutParams(params);
        });
    }

    public static PermissionRequester storagePermissionRequester;
    public static PermissionRequester cameraAudioPermissionRequester;
}
