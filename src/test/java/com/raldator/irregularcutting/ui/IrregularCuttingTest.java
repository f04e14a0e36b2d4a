/*
 * Robolectric tests for the irregular-cutting flow started from the home screen's iv_home_five
 * view. They cover the album grid and its folder popup, the empty-album tip, main-thread loading,
 * the big-picture counter, and frame dragging in ImageCropActivity with pixel checks. They also
 * cover saving each shape into the MediaStore, a save that fails and is retried, and the chain of
 * results back home. open() builds the activity and then runs its setup steps itself.
 * openBigPicture and openCrop each build the next screen from the intent the previous one started
 * for a result, so the screens can be unwound later with receiveResult.
 */
package com.raldator.irregularcutting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.vr9.cv62.tvl.AppStart.holder;
import static com.vr9.cv62.tvl.AppStart.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.irregularcutting.crop.ImageCropActivity;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.DeviceMediaStore;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import photo.picker.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IrregularCuttingTest {
    public MainActivity main;
    public DeviceMediaStore media;

    @Before
    public void setUp() throws Exception {
        ViewUtils.lastClickTime = 0;
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        media = DeviceMediaStore.install();
        // Only storage permissions are granted; no test here uses the camera.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void addPhotos() throws Exception {
        media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        media.addPhoto("DCIM/Camera", "green.png", Color.GREEN, 40, 30, 2000);
        // halves.png is registered as a 200×100 white image and then overwritten, so crop tests
        // can tell the two halves apart by colour.
        File halves = media.addPhoto("Pictures/Screenshots", "halves.png", Color.WHITE, 200, 100, 3000);
        // 左半红、右半蓝
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The rectangle spans x from 100 to 200, which is exactly the right half of the 200-pixel
        // width.
        new Canvas(bitmap).drawRect(100, 0, 200, 100, blue);
        try (FileOutputStream out = new FileOutputStream(halves)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // 点首页的 iv_home_five 打开；授权校验不过，页面停在那里：从校验之后的代码接着跑
    public IrregularCuttingActivity open() {
        tap(main.findViewById(com.vr9.cv62.tvl.R.id.iv_home_five));
        IrregularCuttingActivity activity = Robolectric.buildActivity(IrregularCuttingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.securityView.getVisibility());
        // Views first, then the grid, then the folder scan; loading before the grid exists would
        // leave nothing to fill.
        activity.initViews();
        activity.initRecyclerView();
        activity.loadMediaFolders();
        // Idling runs the results the scan posts back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public BigPictureActivity openBigPicture(IrregularCuttingActivity activity, int position) {
        tap(holder(activity.photoRecyclerView, position).itemView);
        // Built from the for-result intent, which is later passed back to receiveResult when
        // unwinding.
        return Robolectric.buildActivity(BigPictureActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
    }

    public ImageCropActivity openCrop(BigPictureActivity big) {
        tap(big.confirmButton);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, shadowOf(big).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /**
     * A single MOVE carries the whole offset, then UP at the same point. Timestamps 0, 10 and 20
     * keep the events in order.
     */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void albumGridStartsWithAllPhotosAndThePopupSwitchesFolders() throws Exception {
        addPhotos();
        IrregularCuttingActivity activity = open();
        assertEquals("全部照片", activity.folders.get(0).name);
        assertEquals(3, activity.photoAdapter.getItemCount());
        // halves.png has time 3000, the newest of the three.
        assertTrue(activity.photoItems.get(0).path.endsWith("halves.png")); // 新的在前

        tap(activity.albumLayout);
        assertTrue(activity.folderPopup.popupWindow.isShowing());
        RecyclerView folders = activity.folderPopup.popupWindow.getContentView().findViewById(R.id.rv_folder);
        assertEquals(3, folders.getAdapter().getItemCount());
        tap(holder(folders, 2).itemView); // Camera
        // One second of idling lets delayed work from the tap run before the title, the count and
        // the popup are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Camera", activity.titleView.getText().toString());
        assertEquals(2, activity.photoAdapter.getItemCount());
        assertTrue(!activity.folderPopup.popupWindow.isShowing());
    }

    @Test
    public void emptyAlbumAsksToTakePhotos() {
        IrregularCuttingActivity activity = open();
        assertEquals("当前相册没有照片，先去拍摄~", activity.loadingTipsView.getText().toString());
        assertEquals(View.VISIBLE, activity.loadingTipsView.getVisibility());
        assertEquals(View.GONE, activity.photoRecyclerView.getVisibility());
    }

    @Test
    public void theGridsListChangesOnlyOnTheMainThread() throws Exception {
        IrregularCuttingActivity activity = open(); // 相册还是空的
        addPhotos();
        // Expects all 3 photos added after the empty album was read.
        DeviceMediaStore.loadsOnTheMainThread(activity::loadMediaFolders, () -> activity.photoAdapter.getItemCount(), 3);
    }

    @Test
    public void aSaveThatFailsIsNotShownAsSavedAndCanBeRetried() throws Exception {
        File photo = media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        CuttingPictureActivity cutting = Robolectric.buildActivity(CuttingPictureActivity.class,
                new Intent(main, CuttingPictureActivity.class).putExtra("path", photo.getAbsolutePath())).setup().get(); // 裁剪页送来的
        DeviceMediaStore.waitFor(() -> cutting.pictureView.getDrawable() != null);
        shadowOf(cutting).clearNextStartedActivities();
        // A plain file at Pictures/irregular_cutting stands where the folder should be, so the
        // first save fails.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "irregular_cutting");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // 相册的目录写不进去
        tap(cutting.saveButton);
        assertNull(shadowOf(cutting).getNextStartedActivityForResult()); // 不进结果页
        assertEquals("保存失败，请重试", ShadowToast.getTextOfLatestToast());
        // After the failed save, no MediaStore row under that folder may remain.
        try (Cursor saved = cutting.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data LIKE ?", new String[]{"%/irregular_cutting/%"}, null)) {
            assertEquals(0, saved.getCount()); // 相册里不留空的条目
        }
        assertTrue(folder.delete());
        tap(cutting.saveButton); // 再点一次就存上
        assertNotNull(shadowOf(cutting).getNextStartedActivityForResult());
    }

    @Test
    public void bigPictureShowsItsPositionOfTheTotal() throws Exception {
        addPhotos();
        BigPictureActivity big = openBigPicture(open(), 1);
        assertTrue(big.path.endsWith("green.png"));
        assertEquals("2", big.positionView.getText().toString());
        assertEquals("3", big.totalView.getText().toString());
    }

    @Test
    public void cropMovesAndResizesTheFrameAndWritesTheCrop() throws Exception {
        addPhotos();
        ImageCropActivity crop = openCrop(openBigPicture(open(), 0));
        assertTrue(crop.cropView.imageRect.cropRect.contains(crop.cropView.frame)); // 初始框落在照片里
        // View pixels per photo pixel; for example, a crop rect 400 wide gives a scale of 2.
        float scale = crop.cropView.imageRect.getCropWidth() / 200f; // 视图里每个照片像素的宽度
        // 把框缩到照片的右下四分之一，再移到右边那一半里
        crop.cropView.frame.set(crop.cropView.imageRect.getCropLeft(), crop.cropView.imageRect.getCropTop(),
                crop.cropView.imageRect.getCropLeft() + 80 * scale, crop.cropView.imageRect.getCropTop() + 80 * scale);
        // The frame now covers photo pixels 0–80 both ways. Dragging its corner back by 30 leaves
        // 0–50, and moving the centre right by 130 puts it at x 130–180, y 0–50, inside the blue
        // half.
        float right = crop.cropView.frame.right, bottom = crop.cropView.frame.bottom;
        drag(crop.cropView, right, bottom, right - 30 * scale, bottom - 30 * scale); // 拖右下角：缩小
        float centerX = crop.cropView.frame.centerX(), centerY = crop.cropView.frame.centerY();
        drag(crop.cropView, centerX, centerY, centerX + 130 * scale, centerY); // 拖框内：右移
        tap(crop.findViewById(R.id.tv_confirm));

        Bitmap cropped = BitmapFactory.decodeFile(crop.cachePath);
        // 50 photo pixels each way, within a tolerance of 1 for rounding, and the centre pixel
        // (25,25) is blue.
        assertEquals(50, cropped.getWidth(), 1);
        assertEquals(50, cropped.getHeight(), 1);
        assertEquals(Color.BLUE, cropped.getPixel(25, 25));
        Intent next = shadowOf(crop).getNextStartedActivityForResult().intent;
        // The crop's cache file is passed on as the path extra.
        assertEquals(crop.cachePath, next.getStringExtra("path"));
    }

    @Test
    public void eachShapeIsSavedIntoTheMediaStoreAndBackHomeUnwinds() throws Exception {
        addPhotos();
        IrregularCuttingActivity activity = open();
        BigPictureActivity big = openBigPicture(activity, 0);
        ImageCropActivity crop = openCrop(big);
        // The frame covers the whole image, so the crop is 200×100, 2:1, with red on the left and
        // blue on the right.
        crop.cropView.frame.set(crop.cropView.imageRect.cropRect); // 框住整张 200×100 的照片：左红右蓝
        tap(crop.findViewById(R.id.tv_confirm));
        Bitmap cropped = BitmapFactory.decodeFile(crop.cachePath);
        Intent cuttingIntent = shadowOf(crop).getNextStartedActivityForResult().intent;
        CuttingPictureActivity cutting = Robolectric.buildActivity(CuttingPictureActivity.class, cuttingIntent).setup().get();
        DeviceMediaStore.waitFor(() -> cutting.pictureView.getDrawable() != null);
        LinearLayout[] shapes = {cutting.shapeLayout1, cutting.shapeLayout2, cutting.shapeLayout3, cutting.shapeLayout4, cutting.shapeLayout5,
                cutting.shapeLayout6, cutting.shapeLayout7, cutting.shapeLayout8, cutting.shapeLayout9, cutting.shapeLayout10,
                cutting.shapeLayout11, cutting.shapeLayout12, cutting.shapeLayout13, cutting.shapeLayout14};
        // For each of the 14 shapes, the shape view must take the drawable of the layout's first
        // child, compared by constant state, and then the save button is tapped. That gives 14
        // saved rows.
        for (LinearLayout shape : shapes) {
            tap(shape);
            assertEquals(((ImageView) shape.getChildAt(0)).getDrawable().getConstantState(), cutting.shapeView.getDrawable().getConstantState());
            tap(cutting.saveButton);
        }
        try (Cursor saved = cutting.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, "_data LIKE ?", new String[]{"%/Pictures/irregular_cutting/%"}, null)) {
            assertEquals(14, saved.getCount());
            saved.moveToLast();
            Bitmap jpeg = BitmapFactory.decodeFile(saved.getString(0));
            // The saved width equals the width of the cl_img view, so the file is rendered at view
            // size.
            assertEquals(cutting.findViewById(R.id.cl_img).getWidth(), jpeg.getWidth());
            // 存下的图就是裁出的照片：比例相同，角上是照片的颜色，没有黑边
            assertEquals((float) cropped.getWidth() / cropped.getHeight(), (float) jpeg.getWidth() / jpeg.getHeight(), 0.02f);
            assertTrue(DeviceMediaStore.near(Color.RED, jpeg.getPixel(0, 0)));
            assertTrue(DeviceMediaStore.near(Color.BLUE, jpeg.getPixel(jpeg.getWidth() - 1, jpeg.getHeight() - 1)));
        }

        Intent saveIntent = shadowOf(cutting).getNextStartedActivityForResult().intent;
        SavePictureActivity save = Robolectric.buildActivity(SavePictureActivity.class, saveIntent).setup().get();
        DeviceMediaStore.waitFor(() -> save.pictureView.getDrawable() != null);
        assertTrue(save.pictureView.getDrawable() != null); // 显示保存的那张
        tap(save.backHomeView);
        // 结果 20 一层层传回去，回到首页的标签
        shadowOf(cutting).receiveResult(saveIntent, shadowOf(save).getResultCode(), null);
        shadowOf(crop).receiveResult(cuttingIntent, shadowOf(cutting).getResultCode(), null);
        shadowOf(big).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);
        shadowOf(activity).receiveResult(big.getIntent(), shadowOf(big).getResultCode(), null);
        assertTrue(save.isFinishing() && cutting.isFinishing() && crop.isFinishing() && big.isFinishing() && activity.isFinishing());
    }
}
