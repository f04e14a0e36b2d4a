package com.vr9.cv62.tvl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldator.jigsawnine.ui.JigsawActivity;
import com.raldator.meetingrecorder.ui.MeetingRecorderActivity;
import com.raldator.wifi_speed_delay.ui.WIFISpeedDelayGuideActivity;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class TabTwoFragmentTest {
    public MainActivity main;

    @Before
    public void setUp() throws Exception {
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
    }

    // 像用户那样：点底栏的“工具”，再点其中一块
    public static void tapTile(MainActivity main, int tile) {
        tapTile(main, R.id.tv_tab_two, tile);
    }

    // 点底栏的一页，再点其中一块（防连点用真实时间：当作用户已等够）
    public static void tapTile(MainActivity main, int tab, int tile) {
        // Idling lets the tab's view exist before the tile is looked up across the whole activity.
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(main.findViewById(tile));
    }

    // 点一块：拒绝权限时提示缺什么、不打开；授权后再点，打开功能的第一页
    public static void refusedThenOpens(MainActivity main, int tab, int tile, String refused, Class<? extends Activity> screen, String... permissions) {
        tapTile(main, tab, tile);
        refuse(main);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Refusing starts nothing. This read also uses up the intent, so the later read sees only
        // the feature screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main.getApplication()).grantPermissions(permissions);
        tapTile(main, tab, tile);
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // 权限说明框点“确定”，请求权限的页面上系统权限框全部拒绝
    public static void refuse(Activity asking) {
        // Precondition: the latest dialog is the rationale. Without one, this throws
        // NullPointerException.
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        // This is taken off the queue so later reads see only the feature screen.
        shadowOf(asking).getNextStartedActivity(); // 系统的权限框
        // Robolectric only records the request, so the result is delivered here with the same
        // request code and one denial per permission.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
    }

    @Test
    public void recorderTileNamesMissingPermissionsOrOpensTheRecorder() {
        tapTile(main, R.id.riv_tab_one);
        // The rationale lists recording first, then storage.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("录音权限：用于录制音频文件;\n存储权限"));
        refuse(main);
        assertEquals("请到设置-应用-权限管理中开启存储录音权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapTile(main, R.id.riv_tab_one);
        MeetingRecorderActivity recorder = Robolectric.buildActivity(MeetingRecorderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, recorder.findViewById(com.raldator.meetingrecorder.ui.R.id.tvSecurity).getVisibility()); // 授权校验不过：显示警告，功能照常
        assertEquals(View.VISIBLE, recorder.startView.getVisibility());
    }

    @Test
    public void toolsTabShowsTheAppNameAndItsWifiTileOpensTheGuide() {
        // The Wi-Fi tile opens its guide with no permission step.
        tapTile(main, R.id.riv_tab_two);
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(WIFISpeedDelayGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jigsawTileNamesMissingPermissionsOrOpensTheJigsaw() {
        refusedThenOpens(main, R.id.tv_tab_two, R.id.riv_tab_three, "请到设置-应用-权限管理中开启存储相机权限", JigsawActivity.class,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }
}
