/*
 * Robolectric tests for the retro-filter flow started from the home screen's iv_home_three view.
 * They drive PhotoPickerActivity through album switching, single and multi selection,
 * system-camera capture and its built-in camera controls. They also cover FilterActivity's save
 * with a failure and a retry, the result page's way back home, and a crop of a missing file. setUp
 * launches the app and fills the album with three photos. openFilter grants permissions and opens
 * the filter, and openPicker builds the picker that an activity started and waits for both its
 * loaders. Tests reset ViewUtils.lastClickTime to 0 before clicks that follow one another.
 */
package com.raldator.filterretro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.filterretro.imagepicker.activity.CropImageActivity;
import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;
import com.raldator.filterretro.imagepicker.model.Album;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.DeviceMediaStore;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.picker.media.ui.PickerConfig;
import photo.picker.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterActivityTest {
    /**
     * Storage read and write plus camera, granted by openFilter before the home tap.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public MainActivity main;
    public DeviceMediaStore media;

    @Before
    public void setUp() throws Exception {
        ViewUtils.lastClickTime = 0;
        List<Activity> screens = AppStart.launch();
        // The last screen returned by launch is taken as the home screen; the cast fails if launch
        // ended elsewhere.
        main = (MainActivity) screens.get(screens.size() - 1);
        // 手机相册：相机目录两张，截图目录一张（越后加的越新）
        media = DeviceMediaStore.install();
        // Three photos in two folders give the counts asserted later: five grid cells and three
        // album rows including the all-photos row.
        media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        media.addPhoto("DCIM/Camera", "green.png", Color.GREEN, 40, 30, 2000);
        media.addPhoto("Pictures/Screenshots", "blue.png", Color.BLUE, 30, 40, 3000);
    }

    public FilterActivity openFilter() {
        shadowOf(main.getApplication()).grantPermissions(PERMISSIONS);
        AppStart.tap(main.findViewById(com.vr9.cv62.tvl.R.id.iv_home_three)); // 首页的复古滤镜
        // Built from the intent the home tap queued, so the permissions granted just before are
        // already in place.
        return Robolectric.buildActivity(FilterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    public PhotoPickerActivity openPicker(Activity from) throws Exception {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Both conditions are needed: the photo cursor and the album list load separately, and
        // tests use both the grid and the album popup.
        DeviceMediaStore.waitFor(() -> picker.photoLoader.adapter.cursor != null && picker.albumLoader.adapter.getCount() > 0);
        return picker;
    }

    /**
     * Resets the click time, clicks the cell's view and idles the main looper so posted work runs.
     * findViewHolderForAdapterPosition gives null for a cell that is not laid out, so the position
     * must be on screen.
     */
    public static void tapCell(PhotoPickerActivity picker, int position) {
        ViewUtils.lastClickTime = 0;
        RecyclerView.ViewHolder holder = picker.recyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapTitle(PhotoPickerActivity picker) {
        // The title is driven by a raw down/up pair at (5,5), 10 ms apart, rather than
        // performClick.
        picker.titleText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        picker.titleText.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void pickFromAnAlbumFilterSaveAndGoHome() throws Exception {
        FilterActivity filter = openFilter();
        PhotoPickerActivity picker = openPicker(filter);
        assertEquals(5, picker.recyclerView.getAdapter().getItemCount()); // 拍照格、三张照片、尾部空白

        tapTitle(picker);
        assertTrue(picker.albumPopup.isShowing());
        assertEquals(3, picker.albumLoader.adapter.getCount()); // 所有照片、Screenshots、Camera
        // Reads row 1 of the album adapter's cursor, expected to be Screenshots with its single
        // photo.
        Album screenshots = Album.fromCursor((Cursor) picker.albumLoader.adapter.getItem(1));
        assertEquals("Screenshots", screenshots.displayName);
        assertEquals(1, screenshots.count);
        // The selection reloads the photo cursor, so the test waits for a count of 1 before
        // checking the title.
        picker.albumListView.performItemClick(null, 1, 1);
        DeviceMediaStore.waitFor(() -> picker.photoLoader.adapter.cursor.getCount() == 1);
        assertEquals("Screenshots", picker.titleText.getText().toString());
        assertTrue(!picker.albumPopup.isShowing());

        // Cell 1 is the first photo after the camera cell, here the only screenshot, blue.png.
        tapCell(picker, 1);
        assertEquals(1, picker.photoLoader.getSelectedPhotos().size());
        picker.findViewById(com.raldator.filterretro.R.id.tv_album_done).performClick();
        assertTrue(picker.isFinishing());
        // The filter gets RESULT_CANCELED with no data, yet photoPath ends with blue.png, as the
        // next assertion checks.
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertTrue(filter.photoPath.endsWith("blue.png"));
        filter.filterLayout.getChildAt(1).performClick(); // 怀旧
        // A plain file now occupies the path where the Pictures folder for saves would go, so the
        // first save has to fail.
        File blocked = DeviceMediaStore.newFile("Pictures", "滤镜");
        assertTrue(blocked.createNewFile()); // 相册的“滤镜”目录写不进去
        shadowOf(filter).clearNextStartedActivities();
        ViewUtils.lastClickTime = 0;
        filter.saveView.performClick();
        // No result page was started, and the failure toast is shown instead.
        assertNull(shadowOf(filter).getNextStartedActivityForResult()); // 没存上：不进结果页
        assertEquals("保存失败，请重试", ShadowToast.getTextOfLatestToast());
        // Once the blocking file is removed, the same button saves, and the row is found by its
        // relative_path of Pictures/滤镜.
        assertTrue(blocked.delete());
        ViewUtils.lastClickTime = 0;
        filter.saveView.performClick();
        try (Cursor saved = filter.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, "relative_path=?", new String[]{"Pictures/滤镜"}, null)) {
            assertTrue(saved.moveToFirst());
            // The expected tint of the blue photo after the filter picked at child 1. near allows
            // a small difference, and the message is the actual pixel in hex.
            int sepiaBlue = Color.rgb(48, 43, 33);
            assertTrue(Integer.toHexString(DeviceMediaStore.pixel(new File(saved.getString(0)))),
                    DeviceMediaStore.near(sepiaBlue, DeviceMediaStore.pixel(new File(saved.getString(0)))));
        }

        Intent done = shadowOf(filter).getNextStartedActivityForResult().intent;
        CutPicDoneActivity result = Robolectric.buildActivity(CutPicDoneActivity.class, done).setup().get();
        Bitmap shown = ((BitmapDrawable) result.doneImageView.getDrawable()).getBitmap();
        // Width 30 matches blue.png's 30×40 size, so the result page shows the saved image at its
        // own width.
        assertEquals(30, shown.getWidth());
        ViewUtils.lastClickTime = 0;
        result.homeTextView.performClick();
        assertTrue(result.isFinishing());
        // Passing the result page's code back makes the filter finish too.
        shadowOf(filter).receiveResult(done, shadowOf(result).getResultCode(), null);
        assertTrue(filter.isFinishing()); // 回到主页的标签
    }

    @Test
    public void systemCameraPhotoGoesToTheFilter() throws Exception {
        FilterActivity filter = openFilter();
        PhotoPickerActivity picker = openPicker(filter);
        // Cell 0 is the camera cell; tapping it starts an ACTION_IMAGE_CAPTURE intent for a
        // result.
        tapCell(picker, 0);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // 系统相机把照片写到给它的地址
        Bitmap shot = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.YELLOW);
        try (OutputStream out = picker.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        // Both the picker's result code and its result intent are forwarded. The filter's path
        // must then be the picker's camera file, and the photo must be 20 pixels wide.
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(picker.cameraHelper.photoFile.getAbsolutePath(), filter.photoPath);
        assertEquals(20, filter.photo.getWidth());
    }

    @Test
    public void multiSelectNeedsTwoToNinePhotos() throws Exception {
        // Seven more gray photos (times 4001 and up, all newer) give ten in all, enough for the
        // taps below.
        for (int i = 0; i < 7; i++) media.addPhoto("DCIM/Camera", i + ".png", Color.GRAY, 10, 10, 4000 + i);
        ArrayList<String> picked = new ArrayList<>();
        // The listener collects the paths handed over when Done succeeds; the list should stay
        // empty until then.
        PickerConfig.pickedListener = picked::addAll;
        // Started from the home screen with a maximum of 9 instead of through the filter, so
        // openPicker reads the home screen's next started intent.
        main.startActivity(new Intent(main, PhotoPickerActivity.class).putExtra("PARAM_MAX_COUNT", 9));
        PhotoPickerActivity picker = openPicker(main);
        View done = picker.findViewById(com.raldator.filterretro.R.id.tv_album_done);

        tapCell(picker, 0);
        ViewUtils.lastClickTime = 0;
        done.performClick();
        // One tap and Done gives the minimum-count error instead of finishing.
        assertEquals(picker.getString(com.raldator.filterretro.R.string.min_num_error), ShadowToast.getTextOfLatestToast());
        // After cells 1 to 9 are added, the selection stops at 9, and the latest toast is the
        // maximum-count error.
        for (int i = 1; i < 10; i++) tapCell(picker, i);
        assertEquals(9, picker.photoLoader.getSelectedPhotos().size());
        assertEquals(picker.getString(com.raldator.filterretro.R.string.max_num_error), ShadowToast.getTextOfLatestToast());
        ViewUtils.lastClickTime = 0;
        done.performClick();
        assertEquals(9, picked.size());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void albumListSurvivesTheSameCursorAgain() throws Exception {
        PhotoPickerActivity picker = openPicker(openFilter());
        // 页面重建时加载器把已有的游标再交一次
        picker.getLoaderManager().initLoader(2, null, picker.albumLoader);
        assertEquals(3, picker.albumLoader.adapter.getCount());
    }

    @Test
    public void confirmBeforeTheShotIsSavedDeliversNothing() throws Exception {
        // A back-facing camera with id "0" gives the picker's own camera a device to bind to.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) main.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        PhotoPickerActivity picker = openPicker(openFilter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // 50 ms 后绑定相机
        AppStart.tap(picker.cameraTaskIcon); // 这台设备的相机存不出照片
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 动画播完
        AppStart.tap(picker.taskSureIcon);
        // Confirming before any photo is saved leaves the picker open instead of finishing with an
        // empty result.
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void cameraButtonsWithoutACameraDoNothing() throws Exception {
        // No camera is registered here, so the capture, flash and switch taps must leave the
        // camera operation layout visible after 100 ms.
        PhotoPickerActivity picker = openPicker(openFilter()); // 这台设备没有相机
        AppStart.tap(picker.cameraTaskIcon);
        AppStart.tap(picker.flashIcon);
        AppStart.tap(picker.changeCameraIcon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, picker.cameraOperationLayout.getVisibility());
    }

    @Test
    public void cropOfAnUnreadablePhotoCloses() {
        // src_path names a file in the cache dir that is never created, and the activity has to
        // finish during setup.
        Intent crop = new Intent(main, CropImageActivity.class).putExtra("src_path", new File(main.getCacheDir(), "none.jpg").getPath());
        assertTrue(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get().isFinishing());
    }
}
