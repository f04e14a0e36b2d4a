/*
 * Drives the app under Robolectric the way a launcher would. launch() reads the package's launch
 * intent, builds each started activity in turn, and follows getNextStartedActivity until a screen
 * starts nothing more; it returns the screens in order. start() prints that list and the view tree
 * of the last screen, then renders its decor view to a PNG. holder, tap and print are shared
 * helpers for other tests: they lay out a RecyclerView so its rows exist, click past the debounce
 * and drain the main looper, and dump a view tree.
 */
package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动命令（mvn test -Dtest=AppStart）：像 Android 那样从清单的启动 Activity 开始，
 * 跟着每次跳转走到停下的页面，打印屏幕上的内容，画面存为 target/screen.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    // 依次经过的页面，最后一个是停下的那个
    public static List<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<Activity> screens = new ArrayList<>();
        while (intent != null) {
            // The intent's component names the activity class to build. asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the main-thread tasks that are already due, so an activity start posted during
            // setup is recorded before it is read below.
            shadowOf(Looper.getMainLooper()).idle();
            screens.add(activity);
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once. A null result means this screen started nothing, and the loop stops here.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return screens;
    }

    @Test
    public void start() throws Exception {
        List<Activity> screens = launch();
        for (Activity screen : screens) {
            System.out.println("页面: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? "（已关闭）" : ""));
        }
        // The last screen is the one launch stopped on. Its decor view is sized by the class
        // qualifiers, 360×640 dp at xxhdpi (3 px per dp).
        View decor = screens.get(screens.size() - 1).getWindow().getDecorView();
        print(decor, "  ");
        // createBitmap throws if the decor view has not been laid out and width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("画面: target/screen.png");
    }

    // 把列表排到一块很高的区域里，取出某一行
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // The height of 20000 px is exact and very large, so the list lays out far more rows than
        // a screen would hold. findViewHolderForAdapterPosition returns null for any position that
        // still falls outside that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    // 点一下（防连点用的是真实时间：当作用户已等够），主线程跑完点击带来的事
    public static void tap(View view) {
        // Zeroing the stored last-click time makes the next click look far apart from any earlier
        // one, so the test does not need to sleep.
        photo.picker.ViewUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void print(View view, String indent) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A resource id carries its package in the top byte, so 0x7f0a0012 >>> 24 is 0x7f and has
        // an entry name. An id from View.generateViewId has a top byte of 0 and no entry, and
        // getResourceEntryName would throw for it.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" + (view.isSelected() ? " (选中)" : "") : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
