/*
 * Static helpers for several unrelated jobs: opening notification settings, loading remote
 * parameters, ad visibility checks, fitting and rotating bitmaps, reading the OpenGL texture
 * limit, and formatting versions and dates, including lunar day text and weekday header arrays.
 * formatVersion builds the "yyyy.MM.dd" text that the three weekday methods parse. formatDate
 * builds "yyyy-MM-dd" text, which NotificationHelper uses as a per-day preference key.
 */
package g.s.a.a.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import com.nlf.calendar.Solar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class AppUtils {

    /**
     * Sets the banAd preference first, then picks a screen by API level. Lollipop and later get
     * the app notification screen, with both the framework extra keys and the app_package/app_uid
     * keys. Exactly KitKat gets the app details screen, and anything older gets general settings.
     * Any exception while starting, such as no activity for the action, falls back to general
     * settings.
     */
    public static void openNotificationSettings(Activity activity) {
        PreferenceUtil.put("banAd", true);
        ApplicationInfo info = activity.getApplicationInfo();
        String packageName = activity.getApplicationContext().getPackageName();
        int uid = info.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + packageName));
                activity.startActivityForResult(intent, 0);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    /**
     * Cached width in pixels, where 0 means not yet measured; once it is nonzero, getScreenWidth
     * returns it without measuring again.
     */
    public static int screenWidth;

    public static int getScreenWidth(Activity activity) {
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    /**
     * Requests the server timestamp, then the parameters; if the timestamp request fails, device
     * time in seconds is used, so a parameter request is made either way. needClearAudit is fixed
     * before the fetch, from whether update_version is empty or absent at that moment. When it is
     * set, isAudit is written false only after the callback returns, so the callback itself still
     * sees the old value.
     */
    public static void loadRemoteParams(ResultCallback callback) {
        boolean needClearAudit = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean success, String timeStamp) {
                if (success) {
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            callback.onResult(success);
                            if (needClearAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    // Dividing by 1000 drops the milliseconds, e.g. 12345 ms becomes 12.
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            callback.onResult(success);
                            if (needClearAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) throws OutOfMemoryError {
        return rotateAndScaleBitmap(bitmap, newWidth, newHeight, 0);
    }

    /**
     * The bounds apply to the final, rotated image. An oversized source shrinks with its aspect
     * kept: landscape sources that overflow the width fit by width, and all others fit by height.
     * A source within both bounds is stretched to exactly the bounds.
     */
    public static Bitmap rotateAndScaleBitmap(Bitmap bitmap, int newWidth, int newHeight, int rotate) throws OutOfMemoryError {
        Bitmap result;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // A quarter turn makes the source width vertical, so the bounds swap before fitting.
        // Example: source 4000x3000, bounds 750x1000, rotate 90 gives bounds 1000x750 and height
        // 3000*1000/4000=750. The matrix then scales by 0.25 to 1000x750, and the turn yields
        // 750x1000.
        if (rotate == 90 || rotate == 270) {

            int swappedHeight = newHeight;
            newHeight = newWidth;
            newWidth = swappedHeight;
        }

        // Examples: 4000x3000 into 1000x1000 gives 1000x750; 3000x4000 into 1000x1000 takes the
        // height branch and gives 750x1000. The int cast truncates, so a side can lose a pixel.
        if (width > newWidth || height > newHeight) {
            if (width > height && width > newWidth) {
                newHeight = (int) (height * ((float) newWidth / width));
            } else {
                newWidth = (int) (width * ((float) newHeight / height));
            }
        }

        // Scaling comes before rotation because postScale precedes postRotate. The scale factors
        // use the original size, so the matrix maps the source onto the fitted size.
        if (rotate == 0) {
            result = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } else {
            Matrix matrix = new Matrix();
            matrix.postScale(newWidth / (float) width, newHeight / (float) height);
            matrix.postRotate(rotate);
            // the matrix does the scaling, so the whole source bitmap is used
            result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }

        return result;
    }

    /**
     * Reads the limit from whatever OpenGL ES context is current on the calling thread. The array
     * starts at 0, so the result is 0 if nothing is written.
     */
    public static int getMaxTextureSize() {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }

    /**
     * Builds its own short-lived EGL setup so that a context exists for the query. It initializes
     * the default display, chooses an RGB pbuffer config, and makes a 64x64 pbuffer and an OpenGL
     * ES 1 context current. After reading the limit, it unbinds them before destroying the surface
     * and the context, then terminates the display.
     */
    public static int readMaxTextureSizeEgl() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(egl.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] configAttrs = new int[]{
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configAttrs, configs, 1, numConfigs);
        EGLConfig config = configs[0];
        int[] surfAttrs = new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface surf = egl.eglCreatePbufferSurface(display, config, surfAttrs);
        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        int[] ctxAttrs = new int[]{
                EGL_CONTEXT_CLIENT_VERSION, 1/*here is openGl version 1*/,
                EGL10.EGL_NONE
        };
        EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, ctxAttrs);
        egl.eglMakeCurrent(display, surf, surf, ctx);
        int[] maxSize = new int[1];

        GLES10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        egl.eglMakeCurrent(display, egl.EGL_NO_SURFACE, egl.EGL_NO_SURFACE, egl.EGL_NO_CONTEXT);

        egl.eglDestroySurface(display, surf);
        egl.eglDestroyContext(display, ctx);
        egl.eglTerminate(display);
        return maxSize[0];
    }

    public static String getAdIdsJson() {
        String tt_id = "YOUR_TT_APP_ID";
        return "{\"gdt_id\":\"\",\"tt_id\":\"" + tt_id + "\"}";
    }

    public static boolean shouldShowAd() {
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * Users with isPro set never see ads, whatever the remote ad state.
     */
    public static boolean shouldHideAds() {
        return !shouldShowAd() || PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * Returns the empty string when the package lookup fails; the exception is only printed.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Converts the Gregorian date with the lunar library and keeps only the lunar day-of-month
     * text.
     */
    public static String getLunarDateText(int year, int month, int date) {
        return toLunarDayText(Solar.fromYmd(year, month, date).getLunar().getDay());
    }

    /**
     * Lunar day names: below 11 take the prefix 初 (10 gives 初十), 11 to 19 take 十 (15 gives 十五), 20
     * and 30 are fixed, and 21 to 29 take 廿 (23 gives 廿三). A day outside 1 to 30 gets an empty
     * numeral, e.g. 0 gives just 初.
     */
    public static String toLunarDayText(int day) {
        if (day < 11) {
            return "初" + toChineseNumeral(day);
        } else if (day < 20) {
            return "十" + toChineseNumeral(day - 10);
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        } else {
            return "廿" + toChineseNumeral(day - 20);
        }
    }

    /**
     * Covers 1 to 10 only; any other value returns the empty string.
     */
    public static String toChineseNumeral(int i) {
        switch (i) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            default:
                return "";
        }
    }


    /**
     * Pads month and day to two digits, producing the shape the weekday methods parse, e.g. year
     * 2, month 5, day 17 gives "2.05.17". The year is not padded.
     */
    public static String formatVersion(int year, int month, int day) {
        String m = String.valueOf(month), d = String.valueOf(day);
        if (month < 10) {
            m = "0" + m;
        }
        if (day < 10) {
            d = "0" + d;
        }

        return year + "." + m + "." + d;
    }

    /**
     * The seven labels start with the day before the parsed date. DAY_OF_WEEK minus 1 runs from 0
     * for Sunday to 6 for Saturday, so a Monday (1) starts at Sun and a Sunday (0) takes the
     * default and starts at Sat. Unparsable text returns the Sunday array.
     */
    public static String[] getEnglishWeekdays(String calendarText) {
        Calendar c = Calendar.getInstance();
        // A new formatter per call means no instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        try {
            c.setTime(format.parse(calendarText));
            switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
                case 1:
                    return new String[]{"Sun", "Mon", "Tues", "Wed","Thur", "Fri", "Sat"};
                case 2:
                    return new String[]{"Mon", "Tues", "Wed", "Thur","Fri", "Sat", "Sun"};
                case 3:
                    return new String[]{"Tues", "Wed", "Thur", "Fri","Sat", "Sun", "Mon"};
                case 4:
                    return new String[]{"Wed", "Thur", "Fri", "Sat","Sun", "Mon", "Tues"};
                case 5:
                    return new String[]{"Thur", "Fri", "Sat", "Sun","Mon", "Tues", "Wed"};
                case 6:
                    return new String[]{"Fri", "Sat", "Sun", "Mon","Tues", "Wed", "Thur"};
                default:
                    return new String[]{"Sat", "Sun", "Mon", "Tues","Wed", "Thur", "Fri"};
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return new String[]{"Sat", "Sun", "Mon", "Tues","Wed", "Thur", "Fri"};
    }

    /**
     * These letters start three days before the parsed date: a Monday starts at F (Friday), a
     * Tuesday at S (Saturday), and a Sunday at T (Thursday). Unparsable text gives the Sunday
     * array.
     */
    public static String[] getWeekdayLetters(String calendarText) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        try {
            c.setTime(format.parse(calendarText));
            switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
                case 1:
                    return new String[]{"F", "S", "S", "M", "T", "W", "T"};
                case 2:
                    return new String[]{"S", "S", "M", "T", "W", "T", "F"};
                case 3:
                    return new String[]{"S", "M", "T", "W", "T", "F", "S"};
                case 4:
                    return new String[]{"M", "T", "W", "T", "F", "S", "S"};
                case 5:
                    return new String[]{"T", "W", "T", "F", "S", "S", "M"};
                case 6:
                    return new String[]{"W", "T", "F", "S", "S", "M", "T"};
                default:
                    return new String[]{"T", "F", "S", "S", "M", "T", "W"};
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return new String[]{"T", "F", "S", "S", "M", "T", "W"};
    }

    /**
     * Same offset as the English labels: a Monday starts at 日, and a Sunday or unparsable text
     * starts at 六.
     */
    public static String[] getChineseWeekdays(String calendarText) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        try {
            c.setTime(format.parse(calendarText));
            switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
                case 1:
                    return new String[]{"日", "一", "二", "三", "四", "五", "六"};
                case 2:
                    return new String[]{"一", "二", "三", "四", "五", "六", "日"};
                case 3:
                    return new String[]{"二", "三", "四", "五", "六", "日", "一"};
                case 4:
                    return new String[]{"三", "四", "五", "六", "日", "一", "二"};
                case 5:
                    return new String[]{"四", "五", "六", "日", "一", "二", "三"};
                case 6:
                    return new String[]{"五", "六", "日", "一", "二", "三", "四"};
                default:
                    return new String[]{"六", "日", "一", "二", "三", "四", "五"};
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return new String[]{"六", "日", "一", "二", "三", "四", "五"};
    }

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    /**
     * Formats in the default time zone, so a per-day key built from it changes at local midnight.
     */
    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
