/*
 * End-to-end Robolectric tests of the call show feature, started from MainActivity. The flow runs
 * through a guide page, a video list read from a fake media store, a trim page with frame
 * thumbnails and start and end bars, a recording page, and a ringing page driven by phone state
 * broadcasts. setUp launches the app, installs DeviceMediaStore with two videos, gives the beach
 * video a 12-second duration and ten decoded frames, and grants the needed permissions. Each page
 * is built from the intent the previous page started, and results are fed back with receiveResult.
 */
package com.raldator.calling_show.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.DeviceMediaStore;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.tordebex.CallShowVideo;
import app.tordebex.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CallShowTest {
    public MainActivity main;
    public DeviceMediaStore media;
    /**
     * The video expected at the top of the list, which puts newer videos first.
     */
    public File beach;

    @Before
    public void setUp() throws Exception {
        List<Activity> screens = AppStart.launch();
        // The last activity of the launch sequence is expected to be MainActivity.
        main = (MainActivity) screens.get(screens.size() - 1);
        media = DeviceMediaStore.install();
        media.addVideo("DCIM/Camera", "cat.mp4", 8000, 1000);
        beach = media.addVideo("DCIM/Camera", "beach.mp4", 12000, 2000);
        // 设备的解码器：海滩视频 12 秒，每 1.2 秒解出一帧
        ShadowMediaMetadataRetriever.addMetadata(beach.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // Frames are keyed in microseconds, as MediaMetadataRetriever expects: i*1,200,000 places
        // them at 0, 1.2 s and so on up to 10.8 s, each a different shade of blue.
        for (int i = 0; i < 10; i++) {
            Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(0, 0, i * 25));
            ShadowMediaMetadataRetriever.addFrame(beach.getAbsolutePath(), i * 1200000L, frame);
        }
        // Granted up front so that no permission dialog interrupts the flows.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static void tap(View view) {
        // Resetting lastClickTime to 0 keeps taps in quick succession from being ignored.
        AppUtils.lastClickTime = 0;
        view.performClick();
        // Runs work posted by the click before the test checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public TordeBexSelectVideoActivity openList() throws Exception {
        AppStart.tap(main.findViewById(com.vr9.cv62.tvl.R.id.iv_home_two)); // 首页的来电秀
        TordeBexGuideActivity guide = Robolectric.buildActivity(TordeBexGuideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tvSecurity).getVisibility());
        tap(guide.findViewById(R.id.tv_start));
        TordeBexSelectVideoActivity list = Robolectric.buildActivity(TordeBexSelectVideoActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // The list loads asynchronously, so waitFor polls until both videos are present.
        DeviceMediaStore.waitFor(() -> list.videoList.size() >= 2);
        return list;
    }

    public static View cell(TordeBexSelectVideoActivity list, int position) {
        // Finds the view holder at the given adapter position of the video grid.
        return AppStart.holder(list.findViewById(R.id.rv_video), position).itemView;
    }

    @Test
    public void guideListTrimAndSetTheCallShowVideo() throws Exception {
        TordeBexSelectVideoActivity list = openList();
        assertEquals(beach.getAbsolutePath(), list.videoList.get(0).getPath()); // 新的在前
        // Cell 1 shows videoList entry 0, the beach video, because cell 0 is the recording entry;
        // 12000 ms is shown as 00:00:12.
        assertEquals("00:00:12", ((TextView) cell(list, 1).findViewById(R.id.tv_time_long)).getText().toString());
        tap(cell(list, 1).findViewById(R.id.rtl_video));
        Intent trimIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(beach.getAbsolutePath(), trimIntent.getStringExtra("videoPath"));

        TordeBexTrimVideoActivity trim = Robolectric.buildActivity(TordeBexTrimVideoActivity.class, trimIntent).setup().get();
        // Thumbnails are decoded off the main thread, so this waits for all of them.
        DeviceMediaStore.waitFor(() -> trim.thumbAdapter.getItemCount() == TordeBexTrimVideoActivity.FRAME_COUNT);
        assertEquals(10, trim.thumbAdapter.getItemCount());
        // Ten thumbnails over 12,000 ms are 1,200 ms apart, so index 5 is at 6,000 ms.
        assertEquals(6000, trim.thumbAdapter.thumbs.get(5).time);
        trim.startBar.setProgress(2000);
        // An end of 1000, earlier than the start of 2000, is pulled up to the start.
        trim.endBar.setProgress(1000); // 结束不早于开始
        assertEquals(2000, trim.endBar.getProgress());
        trim.endBar.setProgress(5000);
        // Bar progress is in milliseconds and shown as hh:mm:ss, so 2000 and 5000 read 00:00:02
        // and 00:00:05.
        assertEquals("00:00:02 - 00:00:05", trim.rangeText.getText().toString());
        tap(trim.findViewById(R.id.tv_set));
        assertEquals(beach.getAbsolutePath(), CallShowVideo.path());
        // The chosen range end is stored in preferences under CallShowVideo.END.
        assertEquals(5000, PreferenceUtil.getInt(CallShowVideo.END, 0));
        // Passes the trim page's result code back to the list page, which then finishes.
        shadowOf(list).receiveResult(trimIntent, shadowOf(trim).getResultCode(), null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aVideoDeletedBeforeTheTrimPageOpensGivesAnEmptyRange() {
        assertTrue(beach.delete()); // 视频在别处被删了
        Intent intent = new Intent(main, TordeBexTrimVideoActivity.class).putExtra("videoPath", beach.getAbsolutePath());
        TordeBexTrimVideoActivity trim = Robolectric.buildActivity(TordeBexTrimVideoActivity.class, intent).setup().get();
        // With the file gone the duration reads as 0, so the end bar's max is 0 and both ends show
        // zero.
        assertEquals(0, trim.endBar.getMax());
        assertEquals("00:00:00 - 00:00:00", trim.rangeText.getText().toString());
    }

    @Test
    public void recordedVideoJoinsTheList() throws Exception {
        TordeBexSelectVideoActivity list = openList();
        tap(cell(list, 0).findViewById(R.id.rtl_photo));
        Intent cameraIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        TordeBexVideoCameraActivity camera = Robolectric.buildActivity(TordeBexVideoCameraActivity.class, cameraIntent).setup().get();
        // The first tap starts recording.
        tap(camera.cameraView.recordButton);
        assertEquals(View.INVISIBLE, camera.backView.getVisibility()); // 录制中
        try (FileOutputStream out = new FileOutputStream(camera.cameraView.videoFile)) {
            out.write(new byte[4096]); // 设备的录像写进文件
        }
        // Advances the main looper by three seconds so the recording is long enough to keep;
        // tooShortARecordingIsDropped shows that stopping at once discards it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(camera.cameraView.recordButton);
        assertTrue(camera.isFinishing());
        shadowOf(list).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), null);
        // The list reloads after the camera result, and the new recording sorts first as the
        // newest.
        DeviceMediaStore.waitFor(() -> list.videoList.size() == 3);
        assertEquals(camera.cameraView.videoFile.getAbsolutePath(), list.videoList.get(0).getPath());
    }

    @Test
    public void tooShortARecordingIsDropped() throws Exception {
        TordeBexSelectVideoActivity list = openList();
        tap(cell(list, 0).findViewById(R.id.rtl_photo));
        TordeBexVideoCameraActivity camera = Robolectric.buildActivity(TordeBexVideoCameraActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        tap(camera.cameraView.recordButton);
        // Stopping right after starting, with no looper time passed, counts as too short.
        tap(camera.cameraView.recordButton);
        assertTrue(!camera.cameraView.videoFile.exists());
        assertEquals(View.VISIBLE, camera.backView.getVisibility());
        assertTrue(!camera.isFinishing());
    }

    public TordeBexCallShowActivity ring() {
        // Sets the path and the range of 2000 to 5000 ms directly, without going through the trim
        // page.
        CallShowVideo.set(beach.getAbsolutePath(), 2000, 5000); // 裁剪页设好的那段
        // A RINGING phone state broadcast with a number makes the app start the call show page
        // from the application, so the test reads it from the application's started activities.
        main.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800138000"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(main.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(TordeBexCallShowActivity.class, page).setup().get();
    }

    @Test
    public void ringingShowsTheChosenVideo() throws Exception {
        TordeBexCallShowActivity page = ring();
        assertEquals("13800138000", ((TextView) page.findViewById(R.id.tv_number)).getText().toString());
        Uri video = Uri.parse(shadowOf(page.videoView).getVideoURIString());
        // The page plays the video through the app's content provider, not from the file path.
        assertEquals("content://com.vr9.cv62.tvl.provider/video", video.toString());
        try (ParcelFileDescriptor file = page.getContentResolver().openFileDescriptor(video, "r")) {
            assertEquals(beach.length(), file.getStatSize()); // 来电页拿到的就是设好的视频
        }
        // An IDLE state broadcast ends the call.
        main.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing()); // 挂了就关掉
    }

    @Test
    public void rejectEndsTheCallThroughThePhoneService() throws Exception {
        // 系统电话服务的 binder：记下收到的请求，回答“已挂断”
        Parcel[] received = new Parcel[1];
        int[] code = new int[1];
        Binder phone = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel data, Parcel reply, int flags) {
                code[0] = c;
                received[0] = data;
                // Throws unless the caller first wrote the ITelephony descriptor, so a badly
                // formed call fails the test.
                data.enforceInterface("com.android.internal.telephony.ITelephony");
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
        };
        // Reflection reaches Robolectric's internal service table to swap in the fake phone
        // binder; the original is put back in finally so other tests are unaffected.
        Field services = ShadowServiceManager.class.getDeclaredField("binderServices");
        services.setAccessible(true);
        Object service = ((Map<?, ?>) services.get(null)).get("phone");
        Field cached = service.getClass().getDeclaredField("cachedBinder");
        cached.setAccessible(true);
        Object original = cached.get(service);
        cached.set(service, phone);
        try {
            TordeBexCallShowActivity page = ring();
            tap(page.findViewById(R.id.tv_reject));
            // code[0] holds the transaction code of the last call the fake phone binder received.
            assertEquals(1, code[0]);
            assertNotNull(received[0]);
            assertTrue(page.isFinishing());
        } finally {
            cached.set(service, original);
        }
    }
}
