/*
 * Robolectric tests for the photo-frame feature: the gallery opened from the home icon
 * iv_home_seven, the frame editor it starts for a tapped photo, and the screen that shows the
 * saved result. open() waits on the loading tips until the background album read finishes.
 * editor() adds a 40×30 red photo and walks through the gallery into the editor. The tests check
 * aspect ratios, the saved PNG's folder and pixels, the save-failure path, confirm dialogs, and
 * that the gallery's list changes on the main thread.
 */
package com.raldator.modernsimplicityphotoframe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vr9.cv62.tvl.AppStart.tap;
import static com.vr9.cv62.tvl.AppStart.holder;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModernSimplicityPhotoFrameTest {
    public MainActivity main;
    /**
     * Shared fake media store; photos must be added before open() so the gallery's read sees them.
     */
    public DeviceMediaStore media;

    @Before
    public void setUp() throws Exception {
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        media = DeviceMediaStore.install();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 点首页的 iv_home_seven 打开，等后台读完相册
    public ModernSimplicityPhotoFrameActivity open() throws Exception {
        tap(main.findViewById(com.vr9.cv62.tvl.R.id.iv_home_seven));
        ModernSimplicityPhotoFrameActivity picker = Robolectric.buildActivity(ModernSimplicityPhotoFrameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView tips = picker.findViewById(R.id.tv_loading_tips);
        // Loading is done when the tips are hidden, or show the empty-album message that starts
        // with 当前.
        DeviceMediaStore.waitFor(() -> tips.getVisibility() != View.VISIBLE || tips.getText().toString().startsWith("当前"));
        return picker;
    }

    public static String ratio(View view) {
        // ConstraintLayout sizes the view from this ratio string, such as "40:30" for a 40×30
        // photo.
        return ((ConstraintLayout.LayoutParams) view.getLayoutParams()).dimensionRatio;
    }

    // 相册里一张 40×30 的红图，点它进编辑页
    public ModernSimplicityPhotoFrameChooseActivity editor() throws Exception {
        media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        ModernSimplicityPhotoFrameActivity picker = open();
        // Tapping the first grid cell must finish the gallery and start the editor.
        tap(holder(picker.findViewById(R.id.rv_all_photo), 0).itemView);
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        // Clears the gallery's queue after taking the editor intent, so no stray intent remains.
        shadowOf(picker).clearNextStartedActivities();
        return Robolectric.buildActivity(ModernSimplicityPhotoFrameChooseActivity.class, next).setup().get();
    }

    @Test
    public void galleryTapOpensTheEditorWithThePhotosShape() throws Exception {
        media.addPhoto("DCIM/Camera", "blue.png", Color.BLUE, 30, 40, 500);
        ModernSimplicityPhotoFrameChooseActivity editor = editor();
        // Red, with timestamp 1000, is newer than blue at 500, so it fills the first cell and sets
        // the 40:30 ratio.
        assertEquals("40:30", ratio(editor.userPhotoView)); // 新的在前：第一格是红图
        assertTrue(editor.photoPath.endsWith("red.png"));
        assertEquals(View.VISIBLE, editor.userPhotoView.getVisibility());
        assertEquals(View.INVISIBLE, editor.saveView.getVisibility()); // 无相框时不能保存
    }

    @Test
    public void aChosenFrameIsSavedIntoTheAlbumAndHomeClosesTheEditor() throws Exception {
        ModernSimplicityPhotoFrameChooseActivity editor = editor();
        RecyclerView frames = editor.findViewById(R.id.rv_mb);
        // The editor offers 11 frame templates.
        assertEquals(11, frames.getAdapter().getItemCount());
        tap(holder(frames, 2).itemView); // 相框2：888×621，窗口 0.0405..0.9189 × 0.0580..0.8841
        assertEquals(View.VISIBLE, editor.rootLayout.getVisibility());
        assertEquals("888:621", ratio(editor.rootLayout));

        tap(editor.saveView);
        // Saving runs in the background; waits until the save screen is started for a result.
        DeviceMediaStore.waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ModernSimplicityPhotoFrameSaveActivity.class.getName(), result.getComponent().getClassName());
        Bitmap framed;
        try (Cursor saved = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, "relative_path", MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // The last row is expected to be the newly saved framed image, after the seeded red
            // photo.
            assertTrue(saved.moveToLast());
            assertEquals("Pictures/相框", saved.getString(1));
            assertEquals("image/png", saved.getString(2));
            framed = BitmapFactory.decodeFile(saved.getString(0));
        }
        // 888 / 621 ≈ 1.43; the 0.02 tolerance absorbs rounding in the saved size.
        assertEquals(888.0 / 621, framed.getWidth() / (double) framed.getHeight(), 0.02);
        assertTrue(DeviceMediaStore.near(0xFF2B2B2B, framed.getPixel(2, 2))); // 相框2 的相框图
        assertTrue(DeviceMediaStore.near(Color.RED, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2))); // 窗口里的照片

        ModernSimplicityPhotoFrameSaveActivity done = Robolectric.buildActivity(ModernSimplicityPhotoFrameSaveActivity.class, result).setup().get();
        assertEquals(framed.getWidth(), ((android.graphics.drawable.BitmapDrawable) done.photoView.getDrawable()).getBitmap().getWidth());
        tap(done.homeView);
        assertTrue(done.isFinishing());
        // The save screen's result code goes back to the editor, which must then finish.
        shadowOf(editor).receiveResult(result, shadowOf(done).getResultCode(), null);
        assertTrue(editor.isFinishing()); // 回到主页的标签
    }

    @Test
    public void aFrameThatCannotBeWrittenLeavesNoEmptyPictureInTheAlbum() throws Exception {
        ModernSimplicityPhotoFrameChooseActivity editor = editor();
        tap(holder(editor.findViewById(R.id.rv_mb), 2).itemView);
        // A plain file named 相框 under Pictures blocks the save folder, so writing must fail.
        assertTrue(DeviceMediaStore.newFile("Pictures", "相框").createNewFile()); // 相册的“相框”目录写不进去
        tap(editor.saveView);
        // Waits for either outcome, so an unexpected success ends the wait instead of hanging it.
        DeviceMediaStore.waitFor(() -> ShadowToast.showedToast("保存失败，请重试") || shadowOf(editor).peekNextStartedActivityForResult() != null);
        assertTrue(ShadowToast.showedToast("保存失败，请重试"));
        try (Cursor saved = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // A failed save must leave no new media row, only the seeded photo.
            assertEquals(1, saved.getCount()); // 只有原来那张红图
        }
    }

    @Test
    public void theGridsListChangesOnlyOnTheMainThread() throws Exception {
        ModernSimplicityPhotoFrameActivity picker = open(); // 相册还是空的
        media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        RecyclerView grid = picker.findViewById(R.id.rv_all_photo);
        // The private loadMediaFolders is called by reflection. The helper watches the adapter
        // count, which should reach 1 for the added photo, and checks the thread on which it
        // changes.
        DeviceMediaStore.loadsOnTheMainThread(() -> ReflectionHelpers.callInstanceMethod(picker, "loadMediaFolders"), () -> grid.getAdapter().getItemCount(), 1);
    }

    @Test
    public void aCameraTapAfterTheProcessWasKilledClosesTheScreenInsteadOfCrashing() throws Exception {
        ModernSimplicityPhotoFrameActivity picker = open();
        // Nulling the static permissionRequester mimics a recreated process; the camera tap must
        // then finish the screen.
        ReflectionHelpers.setStaticField(ModernSimplicityPhotoFrameActivity.class, "permissionRequester", null); // 进程被回收后重建：静态的请求器没了
        tap(picker.cameraLayout);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void closingAFramedPhotoAsksFirst() throws Exception {
        ModernSimplicityPhotoFrameChooseActivity editor = editor();
        tap(holder(editor.findViewById(R.id.rv_mb), 1).itemView);
        // With a frame chosen, close asks first. Cancel keeps the editor open, and sure finishes
        // it.
        tap(editor.closeView);
        assertEquals("相框还没有保存，确定要退出吗？", ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
        tap(editor.findViewById(R.id.tv_cancle));
        assertFalse(editor.isFinishing());
        tap(editor.closeView);
        tap(editor.findViewById(R.id.tv_sure));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anAlbumWithNothingUsableSaysToTakePhotos() throws Exception {
        media.addPhoto("DCIM/Camera", "moving.gif", Color.RED, 10, 10, 1000); // 动图不收
        ModernSimplicityPhotoFrameActivity picker = open();
        // The only photo is a GIF, which is not counted, so the album counts as empty and the tips
        // say so.
        assertEquals("当前相册没有照片，先去拍摄~", ((TextView) picker.findViewById(R.id.tv_loading_tips)).getText().toString());
    }
}
