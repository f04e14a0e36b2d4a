/*
 * Robolectric tests for the collage screen reached from the main screen's tool tile. setUp
 * launches the app, fills a fake media store with three solid-colour photos that have different
 * timestamps, and grants storage and camera permissions. open() taps the tile and builds the
 * JigsawActivity it starts. pick() builds the photo picker that screen starts, waits for its
 * cursor, taps the given grid cells and presses done. The tests then either read back the saved
 * collage's pixels or check that a single photo is refused.
 */
package com.raldator.jigsawnine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import com.raldator.filterretro.imagepicker.activity.PhotoPickerActivity;
import com.raldator.jigsawnine.R;
import com.raldator.filterretro.ui.FilterActivityTest;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.fragment.TabTwoFragmentTest;
import com.vr9.cv62.tvl.DeviceMediaStore;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import photo.picker.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawActivityTest {
    /**
     * Set in setUp to the last screen AppStart.launch() returns; open() taps its tile and reads
     * the intent it starts.
     */
    public MainActivity main;

    @Before
    public void setUp() throws Exception {
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        DeviceMediaStore media = DeviceMediaStore.install();
        // Timestamps 1000, 2000 and 3000 make blue the newest, so the picker shows blue, green and
        // red in cells 0, 1 and 2. Blue is 30×40 and the other two are 40×30.
        media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        media.addPhoto("DCIM/Camera", "green.png", Color.GREEN, 40, 30, 2000);
        media.addPhoto("DCIM/Camera", "blue.png", Color.BLUE, 30, 40, 3000);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // 从“工具”页的 riv_tab_three 打开拼图
    public JigsawActivity open() {
        TabTwoFragmentTest.tapTile(main, com.vr9.cv62.tvl.R.id.riv_tab_three);
        // getNextStartedActivity takes the intent the tap produced, and setup() runs the new
        // screen through create, start and resume.
        return Robolectric.buildActivity(JigsawActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    public PhotoPickerActivity pick(JigsawActivity jigsaw, int... cells) throws Exception {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(jigsaw).getNextStartedActivity()).setup().get();
        // The picker loads photos in the background, so cells are tapped only once its adapter has
        // a cursor; tapping earlier would hit an empty grid.
        DeviceMediaStore.waitFor(() -> picker.photoLoader.adapter.cursor != null);
        for (int cell : cells) FilterActivityTest.tapCell(picker, cell);
        // Resets the click-debounce time so the done click that follows the cell taps is not
        // dropped as a repeat.
        ViewUtils.lastClickTime = 0;
        picker.findViewById(com.raldator.filterretro.R.id.tv_album_done).performClick();
        return picker;
    }

    @Test
    public void pickedPhotosAreSavedAsOneCollageAndShown() throws Exception {
        JigsawActivity jigsaw = open();
        PhotoPickerActivity picker = pick(jigsaw, 0, 1, 2); // 蓝、绿、红（新的在前）
        assertTrue(picker.isFinishing());
        // The collage screen's pending request is answered with RESULT_CANCELED and no data. The
        // checks after it expect the collage to be saved and the notice shown.
        shadowOf(jigsaw).receiveResult(shadowOf(jigsaw).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertEquals(View.VISIBLE, jigsaw.findViewById(R.id.tv_saved).getVisibility());
        try (Cursor saved = jigsaw.getContentResolver().query(jigsaw.savedUri, new String[]{MediaStore.MediaColumns.DATA, "relative_path"}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("Pictures/拼图", saved.getString(1));
            Bitmap collage = BitmapFactory.decodeFile(saved.getString(0));
            assertEquals(1080, collage.getWidth());
            // Worked example: 8-pixel borders around and between two columns leave (1080 - 24) / 2
            // = 528 per cell. Cell centres therefore fall at 8 + 264 = 272 and 16 + 792 = 808 on
            // each axis.
            int cell = (1080 - 8 * 3) / 2;
            assertTrue(DeviceMediaStore.near(Color.BLUE, collage.getPixel(8 + cell / 2, 8 + cell / 2)));
            assertTrue(DeviceMediaStore.near(Color.GREEN, collage.getPixel(16 + cell * 3 / 2, 8 + cell / 2)));
            assertTrue(DeviceMediaStore.near(Color.RED, collage.getPixel(8 + cell / 2, 16 + cell * 3 / 2)));
            // With three photos the fourth, bottom-right cell stays empty and reads as the white
            // background.
            assertTrue(DeviceMediaStore.near(Color.WHITE, collage.getPixel(16 + cell * 3 / 2, 16 + cell * 3 / 2)));
        }
    }

    @Test
    public void fewerThanTwoPhotosAreRefused() throws Exception {
        JigsawActivity jigsaw = open();
        PhotoPickerActivity picker = pick(jigsaw, 0);
        // With one cell picked, the picker shows the minimum-count toast, stays open and keeps its
        // done label.
        assertEquals(picker.getString(com.raldator.filterretro.R.string.min_num_error), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(com.raldator.filterretro.R.string.goto_jigsaw),
                ((android.widget.TextView) picker.findViewById(com.raldator.filterretro.R.id.tv_album_done)).getText().toString());
    }
}
