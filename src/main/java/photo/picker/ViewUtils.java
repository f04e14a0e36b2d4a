/*
 * Static view helpers: closing a Closeable while only printing its IOException, a click debounce,
 * sizing a view to the notch or status bar height, and attaching a TouchScaleListener.
 * lastClickTime is shared by every caller of isFastClick, so one accepted click blocks all others
 * for 500 ms.
 */
package photo.picker;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import lib.notch.core.StatusBarHelper;

import java.io.Closeable;
import java.io.IOException;

public abstract class ViewUtils {
    public static long lastClickTime;
    /**
     * A null argument is ignored; a failing close is printed, not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Returns true when called again within 500 ms of the last accepted click
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged: accepted at 1000, a click at 1300 is
        // rejected (300 ms), one at 1600 is accepted (600 ms).
        long span = Math.abs(now - lastClickTime);
        if (span < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void adjustHeightForStatusBar(Activity activity, final View view) {
        // The helper is initialised before notch info is requested; the height is applied later,
        // in the callback.
        StatusBarHelper.getInstance().init(activity);
        StatusBarHelper.getInstance().requestNotchInfo(activity, info -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (info.hasNotch && info.notchRects.size() > 0) {
                // With a notch, the height is the bottom edge of the first notch rectangle.
                params.height = info.notchRects.get(0).bottom;
            } else {
                int defaultStatusBarHeightDp = 20;
                // Falls back to 20dp rounded to the nearest pixel: density 2.75 gives 55.5, stored
                // as 55.
                params.height = (int) (Resources.getSystem().getDisplayMetrics().density * defaultStatusBarHeightDp + 0.5f);
            }
            view.setLayoutParams(params);
        });
    }

    public static void applyTouchScale(View view) {
        view.setOnTouchListener(new TouchScaleListener());
    }
}
