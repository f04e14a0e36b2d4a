/*
 * These Robolectric tests drive the photo-clean flow from the home screen, through the clean and
 * scan screens, to the choice screen, against a media store seeded through DeviceMediaStore. setUp
 * launches the app, installs the media store and grants storage permissions. addFiles seeds six
 * entries at set ages, and scanToChoice taps through to the choice screen. Each test then reads
 * the choice screen's display items through types and its view holders through holder to check
 * grouping by age, selection sizes, collapsing, deletion and the empty device. The files list is
 * shared by addFiles and the assertions, and its indices 0 to 5 are a to f.
 */
package com.raldator.photoclean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vr9.cv62.tvl.AppStart.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.DeviceMediaStore;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.photo.select.PhotoItem;
import app.photo.select.PhotoListAdapter;
import photo.picker.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCleanTest {
    /**
     * Seconds in a day, 86400, because addFiles builds timestamps in seconds rather than
     * milliseconds.
     */
    public static final long DAY = 24 * 60 * 60;
    public MainActivity main;
    public DeviceMediaStore media;
    /**
     * Filled only by addFiles, in insertion order, so the tests can refer to a.png as index 0 and
     * f.png as index 5. When it is empty, scanToChoice expects an empty scanned path.
     */
    public final List<File> files = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The click guard keys on this static field, so it is reset here or a tap made early in
        // this test could be refused as following too soon after a tap from an earlier test.
        ViewUtils.lastClickTime = 0;
        List<Activity> screens = AppStart.launch();
        // The last activity that AppStart.launch returns is taken as the main screen.
        main = (MainActivity) screens.get(screens.size() - 1);
        media = DeviceMediaStore.install();
        // Both permissions are granted before any scan, because the scan reads the media store and
        // the delete test writes to it.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 两天前两张、一段三天前的视频，二十天前、一百天前、四百天前各一张
    public void addFiles() throws Exception {
        // Seconds since the epoch. Each seed subtracts whole days, so a and b fall within a week,
        // c at three days, d at 20 days, e at 100 days and f at 400 days.
        long now = System.currentTimeMillis() / 1000;
        files.add(media.addPhoto("DCIM/Camera", "a.png", Color.RED, 40, 30, now - 2 * DAY));
        // b is 60 seconds older than a, so in the newest-first week group a sits at position 1 and
        // b at position 2.
        files.add(media.addPhoto("DCIM/Camera", "b.png", Color.GREEN, 80, 60, now - 2 * DAY - 60));
        files.add(media.addVideo("DCIM/Camera", "c.mp4", 3000, now - 3 * DAY));
        files.add(media.addPhoto("DCIM/Camera", "d.png", Color.BLUE, 40, 30, now - 20 * DAY));
        files.add(media.addPhoto("Pictures", "e.png", Color.GRAY, 40, 30, now - 100 * DAY));
        files.add(media.addPhoto("Pictures", "f.png", Color.BLACK, 40, 30, now - 400 * DAY));
    }

    // 点首页的 iv_home_one 打开，点开始扫描，扫完到选择页
    public PhotoChoiceActivity scanToChoice() throws Exception {
        tap(main.findViewById(com.vr9.cv62.tvl.R.id.iv_home_one));
        // Robolectric does not start the launched activity by itself, so the clean screen is built
        // from the intent that main recorded.
        PhotoCleanActivity clean = Robolectric.buildActivity(PhotoCleanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, clean.findViewById(R.id.tvSecurity).getVisibility());
        clean.findViewById(R.id.tv_start_scan).performClick();
        PhotoScanActivity scan = Robolectric.buildActivity(PhotoScanActivity.class, shadowOf(clean).getNextStartedActivity()).setup().get();
        // The scan screen finishes itself when it is done, and the test blocks here until
        // isFinishing turns true.
        DeviceMediaStore.waitFor(() -> scan.isFinishing());
        assertTrue(scan.finished);
        // The path label ends on the last file added, which is f.png. With no files it must be
        // empty.
        assertEquals(files.isEmpty() ? "" : files.get(files.size() - 1).getAbsolutePath(), scan.pathView.getText().toString());
        return Robolectric.buildActivity(PhotoChoiceActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
    }

    /**
     * Casts the holder at an adapter position to the photo holder type. This holds for header rows
     * as well as item rows.
     */
    public static PhotoListAdapter.PhotoViewHolder holder(PhotoChoiceActivity choice, int position) {
        return (PhotoListAdapter.PhotoViewHolder) AppStart.holder(choice.photoList, position);
    }

    /**
     * Encodes displayItems as space-separated tokens: a header adds "H" before its type number and
     * an item gives only its type. For example, a week header with three items gives "H1 1 1 1".
     */
    public static String types(PhotoChoiceActivity choice) {
        StringBuilder types = new StringBuilder();
        for (PhotoItem item : choice.displayItems) types.append(item.isHeader ? "H" : "").append(item.type).append(' ');
        return types.toString().trim();
    }

    @Test
    public void scanShowsProgressAndGroupsByAge() throws Exception {
        addFiles();
        PhotoChoiceActivity choice = scanToChoice();
        // Traced: 0 is the week header, 1 to 3 are a, b and c, 4 and 5 are the month header and d,
        // 6 and 7 are the type-3 header and e, 8 and 9 are the type-4 header and f.
        assertEquals("H1 1 1 1 H2 2 H3 3 H4 4", types(choice));
        assertEquals("一周内", holder(choice, 0).timeText.getText().toString());
        assertEquals("半年以上", holder(choice, 8).timeText.getText().toString());
        // Position 3 holds c.mp4, the only video, so only it should show the video icon.
        assertEquals(View.VISIBLE, holder(choice, 3).videoIcon.getVisibility());
    }

    @Test
    public void theEndOfTheScanIsBroadcast() throws Exception {
        addFiles();
        scanToChoice();
        // Finishing the scan must have sent a broadcast with the action "deep_clean".
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "deep_clean".equals(i.getAction())));
    }

    @Test
    public void groupAndItemSelectionShowTheSelectedSize() throws Exception {
        addFiles();
        PhotoChoiceActivity choice = scanToChoice();
        tap(holder(choice, 0).listChooseIcon); // 一周内整组
        assertEquals(3, choice.selectedItems.size());
        // The expected header text is the byte sum of a, b and c, formatted the same way the
        // adapter is expected to format it, with two decimals.
        long week = files.get(0).length() + files.get(1).length() + files.get(2).length();
        assertEquals(com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(week, 2), holder(choice, 0).sizeText.getText().toString());
        tap(holder(choice, 5).container); // 一个月内的那张
        assertEquals(4, choice.selectedItems.size());
        // Index 4 is the one-month header. Its single item is now selected, so the header counts
        // as fully checked.
        assertTrue(choice.adapter.checkedStates.get(4)); // 组里都选了，组标题也勾上
        assertEquals("删除(4)", choice.deleteView.getText().toString());
        tap(holder(choice, 1).container); // 取消一张
        // Deselecting a.png at position 1 leaves the week group only partly selected, so its
        // header at index 0 unchecks.
        assertFalse(choice.adapter.checkedStates.get(0));
        assertEquals(3, choice.selectedItems.size());

        tap(choice.chooseAllView);
        // Select-all counts the six items only, never the four headers.
        assertEquals(6, choice.selectedItems.size());
        assertTrue(choice.allSelected);
    }

    @Test
    public void collapseHidesAGroup() throws Exception {
        addFiles();
        PhotoChoiceActivity choice = scanToChoice();
        tap(holder(choice, 4).titleBar); // 一个月内
        // Tapping header 4 collapses only its own group: item 5 hides while the week group's item
        // 1 stays visible, and a second tap brings it back.
        assertEquals(View.GONE, holder(choice, 5).itemView.getVisibility());
        assertEquals(View.VISIBLE, holder(choice, 1).itemView.getVisibility());
        tap(holder(choice, 4).titleBar);
        assertEquals(View.VISIBLE, holder(choice, 5).itemView.getVisibility());
    }

    @Test
    public void deleteRemovesExactlyTheSelectedFiles() throws Exception {
        addFiles();
        PhotoChoiceActivity choice = scanToChoice();
        tap(holder(choice, 2).container); // b.png
        // f.png is the only member of its group, so deleting it should also drop header H4.
        tap(holder(choice, 9).container); // f.png，半年以上只有它
        tap(choice.deleteView);
        assertFalse(files.get(1).exists());
        assertFalse(files.get(5).exists());
        // Indices 0, 2, 3 and 4 are a, c, d and e, the unselected files.
        for (int i : new int[]{0, 2, 3, 4}) assertTrue(files.get(i).exists());
        try (Cursor rows = choice.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null)) {
            // Exactly four rows must remain in the external files table after the delete.
            assertEquals(4, rows.getCount());
        }
        // The week group loses b and group 4 disappears, which is why the string has only three
        // headers.
        assertEquals("H1 1 1 H2 2 H3 3", types(choice));
        assertEquals("已删除 2 个文件", ((TextView) choice.findViewById(R.id.tv_toast)).getText().toString());
        assertEquals(View.VISIBLE, choice.toastLayout.getVisibility());
        // Advances main-looper time by two seconds, after which the result toast must have hidden
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, choice.toastLayout.getVisibility());
    }

    @Test
    public void emptyDeviceEndsOnAnEmptyGrid() throws Exception {
        // addFiles is not called, so files stays empty and scanToChoice expects an empty path
        // label.
        PhotoChoiceActivity choice = scanToChoice();
        assertEquals(0, choice.adapter.getItemCount());
        assertEquals(View.VISIBLE, choice.findViewById(R.id.tv_empty).getVisibility());
        // With nothing to show, the delete button must be disabled, not just show a count of zero.
        assertFalse(choice.deleteView.isEnabled());
    }
}
