/*
 * Robolectric tests for the picker opened from the home screen's iv_home_four view. They check the
 * grid's newest-first order, folder switching through the title popup, that the grid's list
 * changes on the main thread, and the camera path into ExquisitePhotoFrameChooseActivity. setUp
 * reuses the main activity and media store prepared by ModernSimplicityPhotoFrameTest. Each test
 * adds its photos before calling open(), which reads the album only once.
 */
package com.raldator.exquisitephotoframe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameTest.ratio;
import static com.vr9.cv62.tvl.AppStart.tap;
import static com.vr9.cv62.tvl.AppStart.holder;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameTest;
import com.vr9.cv62.tvl.DeviceMediaStore;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExquisitePhotoFrameTest {
    /**
     * Home screen from the shared launch; open() taps its iv_home_four view to start the picker.
     */
    public MainActivity main;
    /**
     * Fake device album that tests fill with addPhoto before opening the picker.
     */
    public DeviceMediaStore media;

    @Before
    public void setUp() throws Exception {
        // Only the other suite's setUp is run; afterwards just its two fields are read, so both
        // suites start from the same screens and permissions.
        ModernSimplicityPhotoFrameTest frames = new ModernSimplicityPhotoFrameTest(); // 同样的主页、媒体库和存储权限
        frames.setUp();
        main = frames.main;
        media = frames.media;
    }

    // 点首页的 iv_home_four 打开，等后台读完相册
    public ExquisitePhotoFrameActivity open() throws Exception {
        tap(main.findViewById(com.vr9.cv62.tvl.R.id.iv_home_four));
        // The picker is built from the intent the tap queued on the main activity, so the tap has
        // to come first.
        ExquisitePhotoFrameActivity picker = Robolectric.buildActivity(ExquisitePhotoFrameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Polls until the tips view is hidden or its text starts with the given prefix, so
        // assertions read the grid only after the background scan has ended either way.
        DeviceMediaStore.waitFor(() -> picker.tipsView.getVisibility() != View.VISIBLE || picker.tipsView.getText().toString().startsWith("当前"));
        // Dropping anything the picker started during setup means a later getNextStartedActivity
        // returns only what the test's own taps launch.
        shadowOf(picker).clearNextStartedActivities();
        return picker;
    }

    @Test
    public void gridShowsNewestFirstAndThePopupSwitchesFolders() throws Exception {
        // Times 1000, 2000 and 3000 make blue.png the newest, so newest-first ordering puts it at
        // index 0.
        media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        media.addPhoto("DCIM/Camera", "green.png", Color.GREEN, 40, 30, 2000);
        media.addPhoto("Pictures/Screenshots", "blue.png", Color.BLUE, 30, 40, 3000);
        ExquisitePhotoFrameActivity picker = open();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tvSecurity).getVisibility()); // 授权校验不过：显示警告，功能照常
        assertEquals(3, picker.adapter.getItemCount());
        assertTrue(picker.photoItems.get(0).path.endsWith("blue.png"));

        tap(picker.titleView);
        assertTrue(picker.folderPopup.popupWindow.isShowing());
        RecyclerView folders = picker.folderPopup.popupWindow.getContentView().findViewById(R.id.rv_folder);
        assertEquals(3, folders.getAdapter().getItemCount()); // 全部照片、Screenshots、Camera
        // Index 2 follows the order noted above. After it is picked, only red and green remain,
        // and green (time 2000) comes before red (1000).
        tap(holder(folders, 2).itemView);
        assertEquals("Camera", picker.titleView.getText().toString());
        assertEquals(2, picker.adapter.getItemCount());
        assertTrue(picker.photoItems.get(0).path.endsWith("green.png"));
    }

    @Test
    public void theGridsListChangesOnlyOnTheMainThread() throws Exception {
        ExquisitePhotoFrameActivity picker = open(); // 相册还是空的
        media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        // Passes the reload method, a supplier of the adapter's count and the expected count 1,
        // which is the single photo added after the empty album was read.
        DeviceMediaStore.loadsOnTheMainThread(picker::loadPhotos, () -> picker.adapter.getItemCount(), 1);
    }

    @Test
    public void cameraPhotoOpensTheEditorWithTheExquisiteFrames() throws Exception {
        // 手机上的系统相机
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // Registers a camera activity with an ACTION_IMAGE_CAPTURE filter in the DEFAULT category,
        // so the capture intent resolves; without it, there would be nothing to start.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Camera permission is granted up front, so tapping the camera layout goes straight to the
        // capture intent.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ExquisitePhotoFrameActivity picker = open();

        tap(picker.cameraLayout);
        Intent shot = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The test plays the camera's part and writes a 60×30 yellow PNG to the output Uri that
        // the picker put in EXTRA_OUTPUT.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.raldator.exquisitephotoframe.ui.provider", output.getAuthority());
        Bitmap photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.YELLOW);
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the picker must read the photo from the Uri it
        // chose itself; the picker then finishes and starts the editor.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());

        ExquisitePhotoFrameChooseActivity editor = Robolectric.buildActivity(ExquisitePhotoFrameChooseActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // "60:30" matches the written bitmap's 60×30 size, which shows that the editor loaded the
        // captured file.
        assertEquals("60:30", ratio(editor.userPhotoView));
        RecyclerView frames = editor.findViewById(com.raldator.modernsimplicityphotoframe.ui.R.id.rv_mb);
        assertEquals(4, frames.getAdapter().getItemCount()); // 无相框 + 三个精美相框
        // Position 3 is the last frame. After it is picked, the root layout reports 1200:900
        // rather than the photo's 60:30.
        tap(holder(frames, 3).itemView);
        assertEquals("1200:900", ratio(editor.rootLayout));
        assertFalse(editor.isFinishing());
    }
}
