/*
 * Caches the display density, screen size, display metrics and status bar height in static fields
 * that init fills from a Context, and converts dp to pixels using the cached density. init must
 * run before dpToPx or the size fields are used; until then scale is 1 and the sizes are zero.
 */
package app.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
    public static float scale = 1;
    public static Point screenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static int statusBarHeight = 0;

    public static void init(Context context) {
        // The density is read outside the try, so scale is still set if the window manager lookup
        // below throws.
        scale = context.getResources().getDisplayMetrics().density;
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null != manager) {
                Display display = manager.getDefaultDisplay();
                if (null != display) {
                    display.getMetrics(displayMetrics);
                    display.getSize(screenSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Store sizes in portrait orientation (height >= width)
        if (null != displayMetrics) {
            // A landscape reading of 1920x1080 is stored as width 1080, height 1920, so width
            // always holds the shorter side.
            if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
                int tempPixels = displayMetrics.heightPixels;
                displayMetrics.heightPixels = displayMetrics.widthPixels;
                displayMetrics.widthPixels = tempPixels;
            }
        }
        if (null != screenSize) {
            // The same swap is done for screenSize, kept separately from displayMetrics.
            if (screenSize.y < screenSize.x) {
                int tempPixels = screenSize.y;
                screenSize.y = screenSize.x;
                screenSize.x = tempPixels;
            }
        }
        int statusbarHeightId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = Resources.getSystem().getDimensionPixelSize(statusbarHeightId);
    }

    public static int dpToPx(float dpValue) {
        // Rounds up rather than truncating: 10dp at scale 2.75 gives 27.5, stored as 28; zero
        // returns 0 without multiplying.
        return dpValue == 0 ? 0 : (int) Math.ceil(dpValue * scale);
    }

    public static int getSdkVersion() {
        // Stays 0 only if reading the SDK level throws.
        int sdkVersion = 0;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }
}
