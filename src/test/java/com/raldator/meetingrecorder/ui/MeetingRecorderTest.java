/*
 * Robolectric tests for the meeting recorder. They cover recording, pausing, re-recording, saving
 * and cancelling on MeetingRecorderActivity, then listing, playing, sharing and deleting saved
 * files through MyRecordFileActivity and the static AudioPlayer. setUp resets static debounce and
 * player fields that would otherwise carry over between tests. It also feeds ShadowAudioRecord a
 * 440 Hz sine wave paced like real time. Recording runs on real background threads, so record()
 * sleeps in wall time and then drains the main looper, while later() only advances the looper
 * clock that drives the on-screen timers.
 */
package com.raldator.meetingrecorder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.meetingrecorder.view.RecordItemView;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.fragment.TabTwoFragmentTest;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.sound.sampled.AudioSystem;

import app.recorder.AppUtils;
import app.recorder.AudioPlayer;
import app.recorder.RecordListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MeetingRecorderTest {
    /**
     * Granted in screen() just before the recorder screen is opened.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public MainActivity main;
    /**
     * Folder the recorder saves into under external storage. Tests create files here to fill the
     * list and check that the working current.mp3 is gone after saving or cancelling.
     */
    public File dir;

    @Before
    public void setUp() throws Exception {
        // These statics live across tests in the same JVM, so the debounce time, current path and
        // player are cleared before each launch.
        AppUtils.lastClickTime = 0;
        AudioPlayer.currentPath = "";
        AudioPlayer.mediaPlayer = null;
        List<Activity> screens = AppStart.launch();
        main = (MainActivity) screens.get(screens.size() - 1);
        dir = new File(Environment.getExternalStorageDirectory(), "会议录音机/会议录音机-录音");
        // 设备的麦克风：440Hz 的正弦波，按实时的速度给出
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample index keeps counting across reads so the sine stays continuous from one
            // buffer to the next.
            long samples;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
                // Each read is capped at 1024 samples. The sleep of size / 44100 seconds paces it
                // like a 44.1 kHz microphone, so 1024 samples take about 23 ms. Amplitude 8000
                // stays well inside the short range.
                size = Math.min(size, 1024);
                for (int i = 0; i < size; i++, samples++) {
                    buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * samples / 44100));
                }
                try {
                    Thread.sleep(size * 1000L / 44100);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Drops the custom source so the next test does not start from this one's sample counter.
        ShadowAudioRecord.clearSource();
    }

    public ActivityController<MeetingRecorderActivity> screen() {
        shadowOf(main.getApplication()).grantPermissions(PERMISSIONS);
        // Tile riv_tab_one on the main screen starts the recorder; setup() takes it through
        // resume.
        TabTwoFragmentTest.tapTile(main, com.vr9.cv62.tvl.R.id.riv_tab_one);
        return Robolectric.buildActivity(MeetingRecorderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    public MeetingRecorderActivity open() {
        return screen().get();
    }

    // 点一下（防连点用的是真实时间：当作用户已等够）
    public void tap(View view) {
        // Zeroing lastClickTime lets back-to-back taps through; idle() then runs whatever the
        // click posted to the main thread.
        AppUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void later(int seconds) {
        // Moves only the paused main looper's clock forward and runs posts that fall due. No wall
        // time passes, so the recording threads add no audio meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // 真实时间里录一会儿，主线程跑完录音线程送来的计时和音量
    public void record(long millis) throws InterruptedException {
        // Real sleep so the recording threads capture audio, then idle() applies the timer and
        // volume updates they posted.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 用 jump3r 把 MP3 解码成 WAV，返回秒数
    public static double decodedSeconds(File mp3) throws Exception {
        // Decoding writes a temporary WAV beside the MP3. Length is frames divided by frame rate,
        // so 88200 frames at 44100 Hz give 2.0 s. The WAV is deleted afterwards.
        File wav = new File(mp3.getParentFile(), "decoded.wav");
        new de.sciss.jump3r.Main().run(new String[]{"--decode", mp3.getAbsolutePath(), wav.getAbsolutePath()});
        javax.sound.sampled.AudioInputStream in = AudioSystem.getAudioInputStream(wav);
        double seconds = in.getFrameLength() / (double) in.getFormat().getFrameRate();
        in.close();
        wav.delete();
        return seconds;
    }

    @Test
    public void recordPauseContinueAndSaveGiveADatedMp3ThatPlays() throws Exception {
        MeetingRecorderActivity activity = open();
        tap(activity.startView);
        record(1000);
        // Pause-button label while recording.
        assertEquals("暂停录制", activity.stopTextView.getText().toString());
        later(5);
        record(100);
        // The timer follows the looper clock, so after later(5) it reads five seconds even though
        // only about 1.1 s of audio exists.
        assertEquals("00:00:05", activity.timerView.getText().toString());
        tap(activity.stopView);
        assertEquals("继续录制", activity.stopTextView.getText().toString());
        later(10); // 暂停的时间不计
        tap(activity.pauseView);
        later(2);
        record(1000);
        // Five seconds before the pause plus two after resuming; the ten seconds spent paused are
        // not counted.
        assertEquals("00:00:07", activity.timerView.getText().toString());
        tap(activity.saveView);

        Intent saved = shadowOf(activity).getNextStartedActivity();
        File mp3 = new File(saved.getStringExtra("filePath"));
        // The saved name is the date and the time, with dots between the clock fields.
        assertTrue(mp3.getName(), mp3.getName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d\\.\\d\\d\\.\\d\\d\\.mp3"));
        assertFalse(new File(dir, "current.mp3").exists());
        double seconds = decodedSeconds(mp3);
        // File length follows real sleeps (about 1 + 0.1 + 1 s plus overhead), not the looper
        // clock, hence a bound well under seven seconds.
        assertTrue("" + seconds, seconds > 1.8 && seconds < 5);
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(shadowOf(activity.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + mp3.getAbsolutePath(), scan.getDataString());

        // 保存成功页放出这段录音
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) (seconds * 1000), 0));
        MeetingRecordSaveSuccessActivity success = Robolectric.buildActivity(MeetingRecordSaveSuccessActivity.class, saved).setup().get();
        assertEquals(mp3.getName(), success.recordItemView.tvName.getText().toString());
        tap(success.recordItemView.ivPlay);
        assertTrue(AudioPlayer.mediaPlayer.isPlaying());
        assertEquals(mp3.getAbsolutePath(), AudioPlayer.currentPath);
        later(1);
        record(50);
        assertEquals("00:00:01", success.recordItemView.tvCurrentTime.getText().toString());
        assertEquals("00:00:02", success.recordItemView.tvTotalTime.getText().toString());
    }

    @Test
    public void reRecordWhilePausedStartsAgainAndStopsTheFirstRecording() throws Exception {
        MeetingRecorderActivity activity = open();
        tap(activity.startView);
        record(2500);
        tap(activity.stopView);
        // Keeps the encoder thread of the paused first recording; re-recording must end it.
        Thread first = activity.recorder.recordThread.encoder;
        tap(activity.recordLayout);
        assertFalse(first.isAlive()); // 暂停中的录音也收尾了
        record(500);
        tap(activity.saveView);
        double seconds = decodedSeconds(new File(shadowOf(activity).getNextStartedActivity().getStringExtra("filePath")));
        assertTrue("" + seconds, seconds > 0.3 && seconds < 2); // 重录前的 2.5 秒不在里面
    }

    @Test
    public void startWithoutARecordingFolderSaysSoAndStaysIdle() throws Exception {
        MeetingRecorderActivity activity = open();
        // 存储里一个同名文件占了位置，录音文件夹建不成
        assertTrue(new File(Environment.getExternalStorageDirectory(), "会议录音机").createNewFile());
        tap(activity.startView);
        assertEquals("无法创建录音文件夹", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.startView.getVisibility());
        assertEquals(View.INVISIBLE, activity.saveView.getVisibility()); // 没有录音，不给“保存”
    }

    @Test
    public void aPauseDuringACallStaysWhenTheCallEnds() throws Exception {
        MeetingRecorderActivity activity = open();
        tap(activity.startView);
        record(500);
        AudioManager.OnAudioFocusChangeListener focus = activity.recorder.focusListener;
        // Order matters: focus is lost, the user pauses, then focus returns. The returning focus
        // must not undo the user's pause.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT); // 来电，系统停了录音
        tap(activity.stopView); // 用户也按了暂停
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN); // 电话挂了
        assertEquals(3, activity.recorder.state); // 还是暂停
    }

    @Test
    public void closingTheScreenWhileRecordingReleasesTheRecorder() throws Exception {
        ActivityController<MeetingRecorderActivity> screen = screen();
        tap(screen.get().startView);
        record(500);
        Thread thread = screen.get().recorder.recordThread;
        // Tears the screen down mid-recording; join waits up to one second for the record thread
        // to end.
        screen.pause().stop().destroy(); // 例如转屏
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void cancelAsksAndThenDropsTheRecording() throws Exception {
        MeetingRecorderActivity activity = open();
        tap(activity.startView);
        record(300);
        // Cancel with unsaved audio opens a confirm dialog. Confirming deletes the working file,
        // resets the controls and timer, and closes the dialog.
        tap(activity.cancelView);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("有录音未保存，您确定要退出吗？", title.getText().toString());
        tap(activity.findViewById(R.id.tv_sure));
        assertFalse(new File(dir, "current.mp3").exists());
        assertEquals(View.VISIBLE, activity.startView.getVisibility());
        assertEquals("00:00:00", activity.timerView.getText().toString());
        assertNull(activity.findViewById(R.id.tv_title));
    }

    // 录音机的“我的录音”打开列表
    public MyRecordFileActivity openList(String... names) throws Exception {
        // createNewFile returns false for an existing name, which fails the assert, so names
        // passed in must be distinct.
        dir.mkdirs();
        for (String name : names) {
            assertTrue(new File(dir, name).createNewFile());
        }
        MeetingRecorderActivity recorder = open();
        tap(recorder.fileNameView);
        MyRecordFileActivity list = Robolectric.buildActivity(MyRecordFileActivity.class, shadowOf(recorder).getNextStartedActivity()).setup().get();
        // Lets the list screen finish loading its rows before tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    public RecordItemView item(MyRecordFileActivity list, int position) {
        // Casts the holder at that position to the adapter's holder type to reach its
        // RecordItemView.
        return ((RecordListAdapter.RecordViewHolder) AppStart.holder(list.findViewById(R.id.rv_list), position)).recordItem;
    }

    @Test
    public void listShowsSavedRecordingsNewestFirst() throws Exception {
        // The working current.mp3 must not be listed, so three rows remain, ordered newest first
        // by the time in their names.
        MyRecordFileActivity list = openList("2026-12-09 08.00.00.mp3", "2026-12-11 01.00.00.mp3", "current.mp3", "2026-12-10 23.59.59.mp3");
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("2026-12-11 01.00.00.mp3", item(list, 0).tvName.getText().toString());
        assertEquals("2026-12-10 23.59.59.mp3", item(list, 1).tvName.getText().toString());
        assertEquals("2026-12-09 08.00.00.mp3", item(list, 2).tvName.getText().toString());
    }

    @Test
    public void listItemSelectsThenPlaysAndPausesWithProgress() throws Exception {
        MyRecordFileActivity list = openList("2026-12-09 08.00.00.mp3");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The first tap on a row only selects it and shows its progress; no player exists until
        // the second tap.
        tap(item(list, 0).ivPlay); // 先选中，展开进度
        assertEquals(View.VISIBLE, item(list, 0).progressBar.getVisibility());
        assertNull(AudioPlayer.mediaPlayer);
        tap(item(list, 0).ivPlay);
        assertTrue(AudioPlayer.mediaPlayer.isPlaying());
        later(2);
        record(50);
        RecordItemView playing = item(list, 0);
        assertEquals("00:00:02", playing.tvCurrentTime.getText().toString());
        assertEquals("00:00:04", playing.tvTotalTime.getText().toString());
        int progress = playing.progressBar.getProgress(); // 进度是 0..100 的百分数 ×100，放了约一半
        // Two of four seconds played gives about 5000 on the 0..10000 scale; the wide window
        // allows for timing slack.
        assertTrue("" + progress, progress >= 4500 && progress < 7500);
        tap(playing.ivPlay);
        assertFalse(AudioPlayer.mediaPlayer.isPlaying());
        assertTrue(AudioPlayer.isPaused);
    }

    @Test
    public void progressIsNotWrittenIntoARowViewReusedForAnotherRecording() throws Exception {
        // Twenty recordings, more than a 400-pixel-high list can show at once.
        String[] names = new String[20];
        for (int i = 0; i < names.length; i++) names[i] = String.format("2026-12-%02d 08.00.00.mp3", i + 1);
        MyRecordFileActivity list = openList(names);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        tap(item(list, 0).ivPlay); // 选中最新的一条
        RecordItemView playing = item(list, 0);
        tap(playing.ivPlay); // 放
        later(1);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // A fixed 1080×400 size gives the list a small viewport. Scrolling 200 × 10 pixels then
        // moves the first row off screen and rebinds its view to another recording.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        for (int i = 0; i < 200; i++) rv.scrollBy(0, 10); // 往下翻，这一行的视图换给了别的录音
        // names[19] holds the newest date and was shown in row 0; after rebinding, the held view
        // shows some other recording.
        assertNotEquals(names[19], playing.tvName.getText().toString());
        String shown = playing.tvCurrentTime.getText().toString();
        later(2);
        record(50);
        // While the first recording keeps playing, its progress must not change the rebound view's
        // current time.
        assertEquals(shown, playing.tvCurrentTime.getText().toString());
    }

    @Test
    public void switchingFilesOrPlayingRightAfterStopKeepsOnePlayerAndTimer() throws Exception {
        dir.mkdirs();
        File a = new File(dir, "a.mp3"), b = new File(dir, "b.mp3");
        assertTrue(a.createNewFile() && b.createNewFile());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        AudioPlayer.play(a.getAbsolutePath());
        Timer first = AudioPlayer.progressTimer;
        AudioPlayer.play(b.getAbsolutePath()); // 不先停，直接换一条
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // this proves the first timer was stopped.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            public void run() {
            }
        }, 0)); // 上一条的进度计时已停
        AudioPlayer.stop();
        AudioPlayer.play(a.getAbsolutePath()); // 停了马上又放
        later(1);
        assertTrue(AudioPlayer.mediaPlayer != null && AudioPlayer.mediaPlayer.isPlaying());
        // Stops playback and its timer before the test ends.
        AudioPlayer.stop();
    }

    @Test
    public void shareSendsTheRecordingThroughTheFileProvider() throws Exception {
        MyRecordFileActivity list = openList("2026-12-09 08.00.00.mp3");
        tap(item(list, 0).ivShare);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must come from the app's FileProvider authority and point at the
        // recording's file name.
        assertEquals("com.vr9.cv62.tvl.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/2026-12-09 08.00.00.mp3"));
    }

    @Test
    public void swipeDeleteAsksThenRemovesTheRecording() throws Exception {
        MyRecordFileActivity list = openList("2026-12-09 08.00.00.mp3");
        SwipeRecyclerView rv = list.findViewById(R.id.rv_list);
        item(list, 0);
        // Opens row 0's right swipe menu; later(1) runs its animation. The delete label is then
        // found by text and its parent clicked.
        rv.smoothOpenRightMenu(0);
        later(1);
        TextView delete = find(rv, "删除");
        tap((View) delete.getParent());
        assertEquals("是否删除该录音", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        tap(list.findViewById(R.id.tv_sure));
        assertFalse(new File(dir, "2026-12-09 08.00.00.mp3").exists());
        assertEquals(0, rv.getAdapter().getItemCount());
        // Once the last recording is deleted, the ll_null empty-state view is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_null).getVisibility());
    }

    /**
     * Depth-first search that returns the first TextView under view whose text equals text, or
     * null if none matches.
     */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
