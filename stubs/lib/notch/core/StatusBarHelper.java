/*
 * 替身（stand-in）：刘海屏库（NotchScreenTool）。
 * 用系统的 DisplayCutout（API 28+）允许内容画进刘海区并读出刘海区域。
 */
package lib.notch.core;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import lib.notch.core.model.NotchInfo;

public class StatusBarHelper {
    public static final StatusBarHelper instance = new StatusBarHelper();

    public interface NotchCallback {
        void onResult(NotchInfo notchInfo);
    }

    public static StatusBarHelper getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public void requestNotchInfo(Activity activity, NotchCallback callback) {
        View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> {
            NotchInfo info = new NotchInfo();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null && insets.getDisplayCutout() != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                info.notchRects.addAll(cutout.getBoundingRects());
                info.hasNotch = !info.notchRects.isEmpty();
            }
            callback.onResult(info);
        });
    }
}
