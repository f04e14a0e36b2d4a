/*
 * These Robolectric tests cover the private album: setting, checking and changing the numeric
 * password, indexing gallery photos into Realm, moving picked photos into app-private storage,
 * restoring and deleting them from the details screen, and leaving the album while an import runs.
 * setUp seeds red and green in Camera and blue in Screenshots with rising timestamps, so blue is
 * the newest and red the oldest. The helpers build each screen from the intent its caller
 * recorded: open reaches the password screen, enter presses keypad keys, openAlbum waits out
 * loading, add drives the picker sheet and details opens one batch. Realm's default instance and
 * PreferenceUtil carry state between the steps of a test.
 */
package com.raldator.private_album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vr9.cv62.tvl.AppStart.holder;
import static com.vr9.cv62.tvl.AppStart.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.private_album.bean.AlbumCategory;
import com.raldator.private_album.bean.PhotoInfo;
import com.raldator.private_album.bean.PrPhotoInfo;
import com.raldator.private_album.ui.NumberLockPanel;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.DeviceMediaStore;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.melvebex.PrivateAlbumFragment;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumTest {
    public MainActivity main;
    /**
     * Files returned by addPhoto. Later assertions check whether each still exists on disk.
     */
    public File red, green, blue;
    public DeviceMediaStore media;

    @Before
    public void setUp() throws Exception {
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        media = DeviceMediaStore.install();
        // The timestamps 1000, 2000 and 3000 set the order, newest first: blue, then green, then
        // red.
        red = media.addPhoto("DCIM/Camera", "red.png", Color.RED, 40, 30, 1000);
        green = media.addPhoto("DCIM/Camera", "green.png", Color.GREEN, 40, 30, 2000);
        blue = media.addPhoto("Pictures/Screenshots", "blue.png", Color.BLUE, 40, 30, 3000);
        // Permissions are granted after seeding and before any album screen reads the media store.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 点首页的 iv_home_top 打开密码页
    public PasswordActivity open() {
        // Taps the home tile and builds the password screen from the intent that main recorded.
        tap(main.findViewById(com.vr9.cv62.tvl.R.id.iv_home_top));
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, password.findViewById(R.id.tvSecurity).getVisibility());
        return password;
    }

    // 在数字键盘上按
    public static void enter(Activity activity, String digits) {
        // For each digit, scans every child of the panel and clicks each key whose label equals
        // that digit. A digit with no matching key is skipped without error.
        NumberLockPanel panel = activity.findViewById(R.id.number_panel);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < panel.getChildCount(); i++) {
                TextView key = panel.getChildAt(i).findViewById(R.id.tvNumberPanel);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
    }

    /**
     * The title shows the step the password screen is on: set, confirm, unlock or old password.
     */
    public static String title(PasswordActivity activity) {
        return activity.titleView.getText().toString();
    }

    @Test
    public void firstPasswordIsSetTwiceThenOpensTheAlbum() {
        PasswordActivity password = open();
        // With no stored password, the screen starts at the set step.
        assertEquals("设置密码", title(password));
        enter(password, "1234");
        assertEquals("再次输入密码", title(password));
        enter(password, "5678");
        // A mismatched confirmation shows a toast and drops back to the set step, so the next
        // digits start over.
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("设置密码", title(password));
        // Eight presses: the first four digits set the code and the next four confirm it, so the
        // stored code becomes "1234".
        enter(password, "12341234");
        assertEquals("1234", PreferenceUtil.getString(PasswordActivity.PASSWORD, null));
        assertEquals(PrivateAlbumActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockRefusesAWrongPassword() {
        // A stored password makes the screen start at the unlock step instead of the set step.
        PreferenceUtil.put(PasswordActivity.PASSWORD, "1234");
        PasswordActivity password = open();
        assertEquals("输入密码", title(password));
        enter(password, "1111");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts nothing and clears the four dots back to empty circles.
        assertNull(shadowOf(password).getNextStartedActivity());
        assertEquals("○○○○", password.dotsView.getText().toString());
        enter(password, "1234");
        assertEquals(PrivateAlbumActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }

    // 解锁后的相册页：加载框过 500ms 开始读媒体库，读完建好索引
    public PrivateAlbumFragment openAlbum() throws Exception {
        // The activity is built directly, without the password screen, to reach the fragment
        // hosted in fl_container.
        PrivateAlbumActivity album = Robolectric.buildActivity(PrivateAlbumActivity.class).setup().get();
        PrivateAlbumFragment fragment = (PrivateAlbumFragment) album.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // 600 ms of looper time passes the 500 ms delay before the media read begins. The loading
        // layer then has to exist and be hidden before the fragment is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DeviceMediaStore.waitFor(() -> fragment.loadingLayer != null && !fragment.loadingLayer.isShow());
        return fragment;
    }

    // 媒体库很大、导入线程还在读时离开页面：线程停下，排队的保存不再碰关掉的数据库
    @Test
    public void leavingWhileImportingStopsTheImport() throws Exception {
        // Adds 5000 extra image rows built from red's file and numbered by i, so the import runs
        // long enough to be interrupted.
        for (int i = 0; i < 5000; i++) media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, DeviceMediaStore.values(red, "image/png", i));
        List<Throwable> crashes = new java.util.ArrayList<>();
        // Exceptions from background threads, such as the import thread, are collected here
        // instead of being lost, so a crash after destroy fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<PrivateAlbumActivity> album = Robolectric.buildActivity(PrivateAlbumActivity.class).setup();
            PrivateAlbumFragment fragment = (PrivateAlbumFragment) album.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // Main-looper tasks run one at a time until the fragment flags mediaLoadStarted, so
            // the screen is torn down just as the import begins. When the looper is idle, a 5 ms
            // sleep lets other threads post.
            while (!fragment.mediaLoadStarted) { // 主线程一件件跑，导入线程一开始就离开
                if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
                else shadowOf(Looper.getMainLooper()).runOneTask();
            }
            album.pause().stop().destroy();
            // Real time for the import thread to stop and post any queued saves; idle then runs
            // those saves on the main looper.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The handler is cleared in finally so later tests do not inherit it, even if an
            // assertion above throws.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        // Comparing with an empty list makes a failure print the collected exceptions.
        assertEquals(java.util.Collections.emptyList(), crashes);
    }

    @Test
    public void modifyAsksForTheOldPasswordFirst() throws Exception {
        PreferenceUtil.put(PasswordActivity.PASSWORD, "1234");
        PrivateAlbumFragment fragment = openAlbum();
        fragment.modifyPasswordView.performClick();
        // The modify button starts the password screen through an intent, which is captured and
        // built here.
        Intent modify = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, modify).setup().get();
        assertEquals("输入原密码", title(password));
        // The old code is required first: "0000" is refused, and the correct code moves on to the
        // set step.
        enter(password, "0000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        enter(password, "1234");
        assertEquals("设置密码", title(password));
        // Sets and confirms "5678" in eight presses. The screen then stores it, shows the changed
        // toast and finishes.
        enter(password, "56785678");
        assertEquals("5678", PreferenceUtil.getString(PasswordActivity.PASSWORD, null));
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());
    }

    @Test
    public void galleryPhotosAreIndexed() throws Exception {
        PrivateAlbumFragment fragment = openAlbum();
        // All three seeded photos are indexed, newest first.
        assertEquals(3, fragment.realmResults.size());
        assertEquals("blue.png", fragment.realmResults.get(0).realmGet$fileName()); // 新的在前
        // The parent directory holds only the last folder name, not the full path.
        assertEquals("Screenshots", fragment.realmResults.get(0).realmGet$parentDirectory());
        // Two categories, one each for the Camera and Screenshots folders.
        assertEquals(2, Realm.getDefaultInstance().where(AlbumCategory.class).findAll().size());
        // The empty layout stays visible because nothing has been added to the private album yet.
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
    }

    // 打开选照片的底部弹层，按目录筛，点选 cells，选保留或删除原图
    public void add(PrivateAlbumFragment fragment, String folder, boolean deleteOrigin, int... cells) {
        Activity activity = fragment.requireActivity();
        // The create button differs between the empty and non-empty album, so the one currently
        // usable is chosen.
        tap(fragment.emptyLayout.getVisibility() == View.VISIBLE ? fragment.createWhenEmptyLayout : fragment.createWhenNotEmptyLayout);
        if (folder != null) {
            tap(fragment.filterTitleView);
            // The folder list and the photo grid both use the id rvContent. The folder list is
            // looked up inside albumPicker, and the grid through tvAdd's parent, to keep them
            // apart.
            RecyclerView folders = fragment.albumPicker.findViewById(R.id.rvContent);
            for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
                TextView row = (TextView) holder(folders, i).itemView;
                // Only the first row whose text matches is tapped. A folder name that is not
                // listed leaves the filter unchanged.
                if (row.getText().toString().equals(folder)) {
                    tap(row);
                    break;
                }
            }
        }
        RecyclerView grid = ((ViewGroup) activity.findViewById(R.id.tvAdd).getParent()).findViewById(R.id.rvContent);
        for (int cell : cells) tap(holder(grid, cell).itemView);
        // The add button counts the tapped cells; one cell, for example, gives "(1)".
        assertEquals("加入加密相册(" + cells.length + ")", fragment.addToAlbumView.getText().toString());
        tap(activity.findViewById(R.id.tvAdd));
        // The last tap chooses whether the original photo is deleted or kept.
        tap(activity.findViewById(deleteOrigin ? R.id.tv_delete_origin_photo : R.id.tv_retain_origin_photo));
    }

    @Test
    public void addingMovesPhotosIntoPrivateStorage() throws Exception {
        PrivateAlbumFragment fragment = openAlbum();
        // Within the Camera filter green, at 2000, is newer than red, at 1000, so cell 0 is green.
        add(fragment, "Camera", true, 0); // Camera 目录里新的那张：green
        assertFalse(green.exists());
        List<PrPhotoInfo> hidden = Realm.getDefaultInstance().where(PrPhotoInfo.class).findAll();
        assertEquals(1, hidden.size());
        File secret = new File(hidden.get(0).realmGet$filePath());
        assertTrue(secret.exists());
        // The hidden copy must sit under the app's files directory and remember green's original
        // path.
        assertTrue(secret.getAbsolutePath().startsWith(fragment.requireContext().getFilesDir().getAbsolutePath()));
        assertEquals(green.getAbsolutePath(), hidden.get(0).realmGet$originalPath());
        try (Cursor rows = fragment.requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null)) {
            assertEquals(2, rows.getCount()); // 相册少了删掉的那张
        }
        // The Realm index also drops the deleted original, leaving red and blue.
        assertEquals(2, Realm.getDefaultInstance().where(PhotoInfo.class).findAll().size());

        Thread.sleep(5); // 两批的加入时间不同
        add(fragment, null, false, 0); // 全部照片里的第一张：blue，保留原图
        assertTrue(blue.exists());
        // Each add call makes its own batch, and the newer batch comes first.
        assertEquals(2, fragment.albums.size());
        assertTrue(fragment.albums.get(0).getPathList().get(0).endsWith("blue.png")); // 新的一批在前
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
    }

    @Test
    public void pickingNothingIsRefused() throws Exception {
        PrivateAlbumFragment fragment = openAlbum();
        tap(fragment.createWhenEmptyLayout);
        tap(fragment.requireActivity().findViewById(R.id.tvAdd));
        View toast = ShadowToast.getLatestToast().getView(); // utilcode 的 Toast 用自己的视图
        assertEquals("请先选择照片", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
    }

    public AlbumDetailsActivity details(PrivateAlbumFragment fragment, int batch) {
        // Tapping a batch row starts the details screen, which is built from the recorded intent.
        tap(holder(fragment.recyclerView, batch).itemView);
        return Robolectric.buildActivity(AlbumDetailsActivity.class, shadowOf(fragment.requireActivity()).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the MIME type of every external-files row whose _data equals the file's path. The
     * length counts registrations, so zero means the file is not registered and more than one
     * means it is registered twice.
     */
    public static String[] mimeTypes(Activity activity, File file) {
        try (Cursor rows = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.MediaColumns.MIME_TYPE},
                "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            String[] types = new String[rows.getCount()];
            // i advances together with the cursor, so each row fills the next array slot.
            for (int i = 0; rows.moveToNext(); i++) types[i] = rows.getString(0);
            return types;
        }
    }

    @Test
    public void detailsRestoreAndDelete() throws Exception {
        PrivateAlbumFragment fragment = openAlbum();
        // Green and red form one batch with the originals kept. blue, added later with its
        // original deleted, becomes batch 0.
        add(fragment, "Camera", false, 0, 1); // green、red 一批，保留原图
        Thread.sleep(5); // 两批的加入时间不同
        add(fragment, "Screenshots", true, 0); // blue，删原图
        AlbumDetailsActivity activity = details(fragment, 0);
        // Read before restoring, because restore removes the private copy.
        String restoredPath = activity.paths.get(0);
        tap(holder(activity.findViewById(R.id.rv_photos), 0).itemView);
        tap(activity.findViewById(R.id.tv_restore));
        assertFalse(new File(restoredPath).exists());
        assertTrue(blue.exists()); // 放回原来的位置，带类型登记一次
        // Exactly one row, typed image/png, shows the restored file was registered once.
        assertArrayEquals(new String[]{"image/png"}, mimeTypes(activity, blue));
        assertEquals("已恢复到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing()); // 这批空了

        activity = details(fragment, 1); // 列表回来时不刷新：第二行仍是保留原图的那批
        // Looks up the record by its private path to find the original that was kept on disk.
        File kept = new File(Realm.getDefaultInstance().where(PrPhotoInfo.class).equalTo("filePath", activity.paths.get(0)).findFirst().realmGet$originalPath());
        tap(holder(activity.findViewById(R.id.rv_photos), 0).itemView);
        tap(activity.findViewById(R.id.tv_restore));
        // The original is still registered once, so the restore added no second row.
        assertEquals(1, mimeTypes(activity, kept).length); // 原图还在：不再登记
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // The one record left is read before the delete below removes it.
        PrPhotoInfo left = Realm.getDefaultInstance().where(PrPhotoInfo.class).findAll().get(0);
        tap(holder(activity.findViewById(R.id.rv_photos), 0).itemView);
        tap(activity.findViewById(R.id.tv_delete));
        // Deleting removes both the Realm record and the private file, and the now-empty batch
        // closes its screen.
        assertEquals(0, Realm.getDefaultInstance().where(PrPhotoInfo.class).findAll().size());
        assertFalse(new File(left.realmGet$filePath()).exists());
        assertTrue(activity.isFinishing());

        // 再开相册：加载完，选照片时恢复的那张只有一次
        fragment = openAlbum();
        assertFalse(fragment.loadingLayer.isShow());
        tap(fragment.createWhenEmptyLayout);
        // The picker lists red, green and the restored blue, with blue newest and listed only
        // once.
        assertEquals(3, fragment.photos.size());
        assertEquals(blue.getAbsolutePath(), fragment.photos.get(0).realmGet$filePath());
    }

    // 记录已不在的私密照片：恢复不了，私密的那份留着
    @Test
    public void restoreWithoutItsRecordKeepsThePhoto() throws Exception {
        PrivateAlbumFragment fragment = openAlbum();
        add(fragment, "Screenshots", true, 0);
        AlbumDetailsActivity activity = details(fragment, 0);
        File secret = new File(activity.paths.get(0));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Realm only allows deleteFromRealm inside a write transaction, hence the begin and commit
        // around it.
        realm.where(PrPhotoInfo.class).findFirst().deleteFromRealm();
        realm.commitTransaction();
        tap(holder(activity.findViewById(R.id.rv_photos), 0).itemView);
        tap(activity.findViewById(R.id.tv_restore));
        // With its record gone, the restore fails, and the private copy must stay on disk instead
        // of being lost.
        assertTrue(secret.exists());
        assertEquals("恢复失败", ShadowToast.getTextOfLatestToast());
    }
}
