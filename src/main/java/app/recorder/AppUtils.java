/*
 * Static helpers for the recorder UI: dp-to-pixel conversion with a tolerant float comparison,
 * preference reads and debug-gated logging, sharing a file through the system chooser, click
 * debouncing, drawable-to-bitmap scaling, text measuring and a confirm-delete dialog. The static
 * fields are process-wide state, so appContext must be assigned before getPrefBoolean runs, and
 * lastClickTime is read and written only by isRapidClick. dp2px uses compareFloat to treat
 * near-zero input as zero, and createBitmapFromRes passes its drawable to scaleDrawableToBitmap.
 */
package app.recorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.raldator.meetingrecorder.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;

import java.io.File;

import per.goweii.anylayer.AnyLayer;

public class AppUtils {
    public static Context appContext;
    public static Handler handler;

    /**
     * Time in milliseconds of the last click isRapidClick accepted; it starts at 0, so the first
     * call is never rapid.
     */
    public static long lastClickTime;

    /**
     * When false, logInfo and logError write nothing.
     */
    public static boolean debug;

    public static Context getAppContext() {
        return appContext;
    }

    public static int dp2px(Context context, float dpValue) {
        // A null context, or a value within compareFloat's tolerance of zero, yields 0 without
        // reading display metrics.
        if (context == null || compareFloat(0, dpValue) == 0) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int compareFloat(float f1, float f2) {
        // Both values are scaled by a million and rounded, so floats less than about half a
        // millionth apart compare equal: 0.1f and 0.1000004f both become 100000. Math.round clamps
        // to the int range, so all values above roughly 2147.48 become Integer.MAX_VALUE and
        // compare equal.
        int v1 = Math.round(1000000 * f1);
        int v2 = Math.round(1000000 * f2);
        if (v1 > v2) return 1;
        else if (v1 < v2) return -1;
        return 0;
    }

    public static boolean getPrefBoolean(String prefName, boolean or) {
        // Reads the private preferences file named mp3recoder; a missing key returns the given
        // default.
        return appContext.getSharedPreferences("mp3recoder", Context.MODE_PRIVATE).getBoolean(prefName, or);
    }

    public static void logInfo(String msg) {
        if (debug) Log.i("mp3recoder", msg);
    }

    public static void logError(String msg) {
        if (debug) Log.e("mp3recoder", msg);
    }

    public static void addScaleTouchListener(View view) {
        view.setOnTouchListener(new ScaleTouchListener());
    }


    public static void shareFile(Context context, String filepath) {
        Log.e("safasfas", "fileName=" + filepath);
        File file = new File(filepath);
        // A missing file shows a toast instead of opening the chooser.
        if (FileUtils.isFileExists(file)) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // The type comes from a substring test, so txt anywhere in the path, even in a folder
            // name, selects text/plain; everything else is sent as audio.
            if (filepath.contains("txt")) {
                intent.setType("text/plain");
            } else {
                intent.setType("audio/*");
            }
            // setFlags replaces every flag, dropping the read grant added above, so the grant is
            // added again on the next line; NEW_TASK lets the chooser start from a non-activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "分享文件"));
        } else {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only accepted clicks update lastClickTime, so with time 500, calls at 0, 300 and 600 ms
     * return false, true, false: 600 is measured from 0, not from 300. Synchronized so two
     * concurrent callers can't both pass.
     */
    public synchronized static boolean isRapidClick(int time) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * 创建 Bitmap 对象
     */
    public static Bitmap createBitmapFromRes(Context ctx, int w, int h, int drawableRes) {
        // Returns null for a null context, a non-positive size or a zero resource id.
        if (ctx == null || w <= 0 || h <= 0 || drawableRes == 0) return null;
        Drawable d;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d = ctx.getResources().getDrawable(drawableRes, null);
            return scaleDrawableToBitmap(w, h, d);
        } else {
            d = ctx.getResources().getDrawable(drawableRes);
        }
        return scaleDrawableToBitmap(w, h, d);
    }

    /**
     * 缩放 drawable 为 bitmap
     */
    public static Bitmap scaleDrawableToBitmap(int dstW, int dstH, Drawable d) {
        Bitmap bitmap = null;
        try {
            // Bitmap drawables are scaled from their pixels; other drawables, or a bitmap drawable
            // with no bitmap or zero height, are drawn onto a blank canvas below.
            if (d instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) d).getBitmap();

                if (bitmap != null && bitmap.getHeight() > 0) {
                    Matrix matrix = new Matrix();
                    float ox = bitmap.getWidth() * 1.0f;
                    float oy = bitmap.getHeight() * 1.0f;
                    float nx = dstW * 1.0f;
                    float ny = dstH * 1.0f;
                    // Separate x and y factors stretch to the exact target size: 100x50 into
                    // 200x200 scales by 2 and 4.
                    matrix.postScale(nx / ox, ny / oy);
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            bitmap = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas so the drawable fills the target size.
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    /**
     * 测量文字的边界
     */
    public static Rect getTextRect(String text, float textSize) {
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(textSize);
        // Bounds are relative to a baseline at y = 0, so top is usually negative and the height is
        // bottom minus top.
        paint.getTextBounds(text, 0, text.length(), rect);
        paint.reset();
        return rect;
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        return !(bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0);
    }

    /**
     * Centered dialog showing a snapshot of view and the title; touching outside cancels it, but
     * the back key does not. tv_cancle only dismisses, while tv_sure dismisses and then calls
     * confirmListener if present.
     */
    public static void showDeleteDialog(BFYBaseActivity activity, View view, String title, ConfirmListener confirmListener) {
        //删除弹窗
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_del)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new AlphaLayerAnim())
                .bindData(layer -> {
                    ImageView iv = layer.getView(R.id.iv_bottom);
                    // The view is rendered to a bitmap when the dialog binds, and Glide loads that
                    // bitmap into the bottom image.
                    Glide.with(activity).load(ImageUtils.view2Bitmap(view)).into(iv);

                    TextView text = layer.getView(R.id.tv_title);
                    text.setText(title);
                })
                .onClickToDismiss(R.id.tv_cancle)
                .onClickToDismiss(R.id.tv_sure, (layer, v) -> {
                    // The confirm button is made unclickable before the callback, so further taps
                    // during dismissal can't call onConfirm again.
                    layer.getView(R.id.tv_sure).setClickable(false);
                    if (confirmListener != null)
                        confirmListener.onConfirm();

                })
                .show();
    }
}
