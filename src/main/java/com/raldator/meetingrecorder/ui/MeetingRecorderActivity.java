/*
 * Runs the recording screen: it checks permissions before opening, records into a fixed working
 * file, and on save renames that file to a time-based name and opens the success screen. Clicks,
 * the exit dialog and lifecycle callbacks switch one set of views between three layouts: idle
 * (start, back, file list), recording (pause, cancel, save) and paused (resume, cancel, save,
 * restart area). The recording flag is set by the recorder's state callbacks and cleared in
 * onPause, and resumeRecorder acts only while it is false. The elapsed timer is derived from
 * startTime, which each resume pushes forward by the paused span.
 */
package com.raldator.meetingrecorder.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldator.meetingrecorder.view.VoiceLineView;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import app.recorder.AppUtils;
import app.recorder.AudioPlayer;
import app.recorder.AudioRecorder;
import app.recorder.PermissionRequester;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：录制页面
 */
@SuppressLint("HandlerLeak,SetTextI18n")
public class MeetingRecorderActivity extends BFYBaseActivity {

    public ImageView screenView;
    public ImageView backView;
    public ImageView cancelView;
    public ImageView saveView;
    public ImageView stopView;
    public ImageView startView;
    public ImageView pauseView;
    public TextView fileNameView;
    public TextView timerView;
    public TextView stopTextView;
    public TextView cancelTextView;
    public TextView saveTextView;
    public VoiceLineView voiceLineView;
    public ConstraintLayout recordLayout;
    public ConstraintLayout bottomLayout;
    /**
     * Becomes true when the recorder reports any state other than STARTING or STOPPED, false on
     * STOPPED, and is forced false in onPause.
     */
    public boolean recording;   //标志当前是否正在录音
    /**
     * Passed with every volume update to the voice line view; the shown code only ever sets it to
     * false.
     */
    public boolean discarded = false;
    /**
     * Base for the elapsed-time display; reset when a new recording starts and shifted later by
     * each resume.
     */
    public long startTime;
    public long pausedAt;   // 暂停的时刻，计时中为 0
    public AudioRecorder recorder;
    /**
     * Path of the working file current.mp3 while recording; after a save it holds the renamed
     * file's path.
     */
    public String filePath;

    /**
     * Opens the recorder screen at once when storage read/write and microphone permissions are all
     * granted; otherwise it requests only the missing group and opens the screen from the grant
     * callback. Whenever a request is needed, context must be a BFYBaseActivity or the cast
     * throws.
     */
    public static void startActivity(Context context, String security, PermissionRequester permissionRequester) {
        Intent intent = new Intent(context, MeetingRecorderActivity.class);
        intent.putExtra("security", security);
        // Storage counts as granted only when both read and write are granted; missing either one
        // requests both.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(intent);
            } else {
                permissionRequester.request((BFYBaseActivity) context, "meeting_recorder_audio", "录音权限：用于录制音频文件;\n如您拒绝授权，则无法继续使用该功能",
                        new String[]{Manifest.permission.RECORD_AUDIO}, () -> context.startActivity(intent));
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                permissionRequester.request((BFYBaseActivity) context, "meeting_recorder_audio", "存储权限：用于录音文件的保存和读取;\n如您拒绝授权，则无法继续使用该功能",
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> context.startActivity(intent));

            } else {
                // Neither group is granted, so all three permissions are requested together with a
                // message covering both uses.
                permissionRequester.request((BFYBaseActivity) context, "meeting_recorder_audio", "录音权限：用于录制音频文件;\n存储权限：用于录音文件的保存和读取。如您拒绝授权，则无法继续使用该功能",
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, () -> context.startActivity(intent));
            }
        }
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_meeting_recorder;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        // Keeps the display from timing out while this window shows, which matters during a long
        // recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The security notice is hidden when SecurityVerify accepts this package name together
        // with the intent's "security" extra, and shown otherwise.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);

        AppUtils.appContext = getApplicationContext();
        AppUtils.debug = false;
        // The main-thread handler is created only once and then reused through the static field on
        // later openings.
        if (AppUtils.handler == null) {
            AppUtils.handler = new Handler(Looper.getMainLooper());
        }

        getSharedPreferences("timeout", MODE_PRIVATE);

        setBarForWhite();

        bindViews();
    }

    @Override
    public void onBackPressed() {
        // A visible back button means the idle layout, so back leaves at once; in the recording or
        // paused layout it opens the exit dialog instead.
        if (backView.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            if (AppUtils.isRapidClick(500)) return;
            showExitDialog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) recorder.stopRecording(3);   // 页面没了（如转屏）：放掉麦克风和录音线程
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page pauses an active recording and clears the flag straight away, so a
        // later resume tap passes the !recording check in resumeRecorder.
        if (recording) {
            pauseRecorder();
            recording = false;
        }
    }

    public final void bindViews() {
        screenView = findViewById(R.id.iv_screen);
        backView = findViewById(R.id.iv_back);
        cancelView = findViewById(R.id.iv_cancel);
        saveView = findViewById(R.id.iv_save);
        stopView = findViewById(R.id.iv_stop_recorder);
        startView = findViewById(R.id.iv_start_recorder);
        pauseView = findViewById(R.id.iv_pause_recorder);
        fileNameView = findViewById(R.id.tv_file);
        timerView = findViewById(R.id.tv_timer);
        stopTextView = findViewById(R.id.tv_stop);
        cancelTextView = findViewById(R.id.tv_cancel);
        saveTextView = findViewById(R.id.tv_save);
        voiceLineView = findViewById(R.id.voiceView);
        recordLayout = findViewById(R.id.csl_record);
        bottomLayout = findViewById(R.id.cl_bottom);

        // All eight clickable views share onViewClick, which branches on the view id; every branch
        // first drops taps flagged by isRapidClick.
        backView.setOnClickListener(this::onViewClick);
        startView.setOnClickListener(this::onViewClick);
        stopView.setOnClickListener(this::onViewClick);
        pauseView.setOnClickListener(this::onViewClick);
        cancelView.setOnClickListener(this::onViewClick);
        saveView.setOnClickListener(this::onViewClick);
        fileNameView.setOnClickListener(this::onViewClick);
        recordLayout.setOnClickListener(this::onViewClick);
    }

    private void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            if (AppUtils.isRapidClick(500)) return;
            // With a recording under way, back asks first and discards the take on confirm;
            // otherwise it just closes.
            if (recording) {
                AppUtils.showDeleteDialog(this, bottomLayout, "有录音未保存，您确定要退出吗？", this::discardRecording);
            } else {
                finish();
            }
            AppUtils.addScaleTouchListener(backView);
        } else if (view.getId() == R.id.iv_start_recorder) {
            if (AppUtils.isRapidClick(500)) return;
            //开始录制
            AppUtils.addScaleTouchListener(startView);
            fileNameView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.INVISIBLE);
            startView.setVisibility(View.INVISIBLE);
            stopView.setVisibility(View.VISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.VISIBLE);
            cancelTextView.setVisibility(View.VISIBLE);
            saveTextView.setVisibility(View.VISIBLE);
            stopTextView.setVisibility(View.VISIBLE);
            voiceLineView.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            stopTextView.setText("暂停录制");
            beginRecording();
        } else if (view.getId() == R.id.iv_stop_recorder) {
            if (AppUtils.isRapidClick(500)) return;
            AppUtils.addScaleTouchListener(stopView);
            pauseRecorder();
        } else if (view.getId() == R.id.iv_pause_recorder) {
            if (AppUtils.isRapidClick(500)) return;
            AppUtils.addScaleTouchListener(pauseView);
            fileNameView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.INVISIBLE);
            startView.setVisibility(View.INVISIBLE);
            stopView.setVisibility(View.VISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.VISIBLE);
            cancelTextView.setVisibility(View.VISIBLE);
            saveTextView.setVisibility(View.VISIBLE);
            stopTextView.setVisibility(View.VISIBLE);
            voiceLineView.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            stopTextView.setText("暂停录制");
            resumeRecorder();
        } else if (view.getId() == R.id.iv_cancel) {
            if (AppUtils.isRapidClick(500)) return;
            // 取消录制
            AppUtils.addScaleTouchListener(cancelView);
            // Cancel resets the discarded flag before asking; confirming in the dialog then
            // returns to idle and deletes the working file.
            discarded = false;
            showExitDialog();
        } else if (view.getId() == R.id.iv_save) {
            // Save uses a 2000 ms guard instead of the 500 ms used elsewhere, so a quick repeat
            // tap does not run the rename and screen switch twice.
            if (AppUtils.isRapidClick(2000)) return;

            // 保存录制
            AppUtils.addScaleTouchListener(saveView);
            fileNameView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.VISIBLE);
            stopView.setVisibility(View.INVISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.INVISIBLE);
            saveView.setVisibility(View.INVISIBLE);
            cancelTextView.setVisibility(View.INVISIBLE);
            saveTextView.setVisibility(View.INVISIBLE);
            stopTextView.setVisibility(View.INVISIBLE);
            voiceLineView.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            // The timer text is cleared here because saving leaves this screen in the idle layout,
            // ready for the next take.
            timerView.setText("00:00:00");
            saveRecording();
        } else if (view.getId() == R.id.tv_file) {
            if (AppUtils.isRapidClick(500)) return;
            // 录制文件
            AppUtils.addScaleTouchListener(fileNameView);
            fileNameView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.VISIBLE);
            stopView.setVisibility(View.INVISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.INVISIBLE);
            saveView.setVisibility(View.INVISIBLE);
            cancelTextView.setVisibility(View.INVISIBLE);
            saveTextView.setVisibility(View.INVISIBLE);
            stopTextView.setVisibility(View.INVISIBLE);
            voiceLineView.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            // Opening the file list first puts this screen back into the idle layout.
            startActivity(new Intent(this, MyRecordFileActivity.class));
        } else if (view.getId() == R.id.csl_record) {
            if (AppUtils.isRapidClick(500)) return;
            fileNameView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.INVISIBLE);
            startView.setVisibility(View.INVISIBLE);
            stopView.setVisibility(View.VISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.VISIBLE);
            cancelTextView.setVisibility(View.VISIBLE);
            saveTextView.setVisibility(View.VISIBLE);
            stopTextView.setVisibility(View.VISIBLE);
            voiceLineView.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            stopTextView.setText("暂停录制");
            restartRecording();
        }
    }

    /**
     * Pauses, shows the paused layout and asks for confirmation; on confirm resetRecording stops
     * the recorder, deletes the working file and returns to idle without closing the page.
     */
    public void showExitDialog() {
        if (recording) {
            if (recorder == null) return;
            recorder.pauseRecording();
        }
        fileNameView.setVisibility(View.INVISIBLE);
        backView.setVisibility(View.INVISIBLE);
        startView.setVisibility(View.INVISIBLE);
        stopView.setVisibility(View.INVISIBLE);
        pauseView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        saveView.setVisibility(View.VISIBLE);
        cancelTextView.setVisibility(View.VISIBLE);
        saveTextView.setVisibility(View.VISIBLE);
        stopTextView.setVisibility(View.VISIBLE);
        voiceLineView.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        stopTextView.setText("继续录制");
        // pauseRecorder is still needed after the direct pause above: it stamps pausedAt for the
        // timer and clears the focus-loss resume marker.
        pauseRecorder();
        AppUtils.showDeleteDialog(this, bottomLayout, "有录音未保存，您确定要退出吗？", () -> {
            resetRecording();
        });
    }

    /**
     * Leaves the page open in the idle layout; the file is deleted and the timer reset even when
     * no recorder exists.
     */
    private void resetRecording() {
        if (recorder != null) {
            recorder.stopRecording(3);
            fileNameView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.VISIBLE);
            stopView.setVisibility(View.INVISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.INVISIBLE);
            saveView.setVisibility(View.INVISIBLE);
            cancelTextView.setVisibility(View.INVISIBLE);
            saveTextView.setVisibility(View.INVISIBLE);
            stopTextView.setVisibility(View.INVISIBLE);
            voiceLineView.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
        }
        // Delete failures are swallowed, so a missing working file does not block the reset.
        try {
            FileUtils.delete(filePath);
        } catch (Exception e) {

        }
        timerView.setText("00:00:00");
    }

    /**
     * Same teardown as resetRecording, but the page then closes, so the back button and timer are
     * left as they are.
     */
    private void discardRecording() {
        if (recorder != null) {
            recorder.stopRecording(3);
            fileNameView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.VISIBLE);
            stopView.setVisibility(View.INVISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.INVISIBLE);
            saveView.setVisibility(View.INVISIBLE);
            cancelTextView.setVisibility(View.INVISIBLE);
            saveTextView.setVisibility(View.INVISIBLE);
            stopTextView.setVisibility(View.INVISIBLE);
            voiceLineView.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
        }
        try {
            FileUtils.delete(filePath);
        } catch (Exception e) {

        }
        finish();
    }

    //-----------------------是否重新之间对录音停留时长进行计时方法设置------------------------------
    public void pauseRecorder() {
        if (recording) {
            if (recorder == null) return;
            recorder.pauseRecording();
        }
        if (recorder != null) recorder.pausedByFocusLoss = 0;   // 用户自己暂停的：焦点回来也不自动继续
        // Only the first pause of a span is stamped, so a second call, as in showExitDialog, does
        // not shorten the span that resume subtracts.
        if (pausedAt == 0) pausedAt = SystemClock.elapsedRealtime();
        Log.i("TAGTAGTAG", "continueTiming: " + startTime);
        fileNameView.setVisibility(View.INVISIBLE);
        backView.setVisibility(View.INVISIBLE);
        startView.setVisibility(View.INVISIBLE);
        stopView.setVisibility(View.INVISIBLE);
        pauseView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        saveView.setVisibility(View.VISIBLE);
        cancelTextView.setVisibility(View.VISIBLE);
        saveTextView.setVisibility(View.VISIBLE);
        stopTextView.setVisibility(View.VISIBLE);
        voiceLineView.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        stopTextView.setText("继续录制");
    }

    public void resumeRecorder() {
        if (!recording) {
            if (recorder != null)
                recorder.startRecording();
            // Example: started at 10000 ms, paused at 15000 ms and resumed at 20000 ms gives
            // startTime 15000, so at 21000 ms the timer shows 6 s, leaving out the 5 s pause.
            startTime += SystemClock.elapsedRealtime() - pausedAt;
            pausedAt = 0;
        }
    }

    public void restartRecording() {
        if (recorder == null) return;
        // A live record thread is stopped unless already STOPPED, then dropped, before
        // startRecording replaces the recorder with a new one.
        if (recorder.recordThread != null) {
            if (recorder.state != AudioRecorder.RECORDER_STATE_STOPPED) {
                recorder.stopRecording(1);
            }

            recorder.recordThread = null;
        }
        startRecording();
        recorder.resumeRecording();
    }


    public void beginRecording() {
        startRecording();
    }

    /**
     * Creates the output folder when needed, removes any leftover working file, resets the timer
     * base and starts a new AudioRecorder on that file. If the folder cannot be created or
     * resolving it throws, the failure toast and idle layout are shown and no recorder is created.
     */
    public final void startRecording() {
        try {
            File outputDir = new File(Environment.getExternalStorageDirectory(), "会议录音机/会议录音机-录音");

            if (!outputDir.exists()) {
                boolean success = outputDir.mkdirs();
                if (!success) {
                    showStartFailed();
                    return;
                }

            }
            // Every take is written to the same current.mp3; only saveRecording gives it a lasting
            // name.
            filePath = outputDir.getAbsolutePath() + "/current.mp3";
        } catch (Exception e) {
            showStartFailed();
            return;
        }

        // A leftover working file from an earlier unsaved take is removed first, with delete
        // errors ignored.
        if (FileUtils.isFileExists(filePath)) {
            try {
                FileUtils.delete(filePath);
            } catch (Exception e) {

            }
        }
        // The timer base and the pause stamp are reset together, so the first pause measures from
        // this start.
        startTime = SystemClock.elapsedRealtime();
        pausedAt = 0;
        recorder = new AudioRecorder();
        recorder.filePath = filePath;
        recorder.sampleRate = 3600000;
        // State and volume callbacks go to the inner listener, which updates the recording flag,
        // the timer text and the voice line.
        recorder.listener = new RecordingUiListener();
        recorder.startRecording();
        if (voiceLineView.mode == 1) {
            voiceLineView.postInvalidateDelayed(30L);
        } else {
            voiceLineView.invalidate();
        }
    }

    // 录音文件夹建不成：告诉用户，界面回到没在录音的样子
    private void showStartFailed() {
        Toast.makeText(this, "无法创建录音文件夹", Toast.LENGTH_SHORT).show();
        fileNameView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        startView.setVisibility(View.VISIBLE);
        stopView.setVisibility(View.INVISIBLE);
        pauseView.setVisibility(View.INVISIBLE);
        cancelView.setVisibility(View.INVISIBLE);
        saveView.setVisibility(View.INVISIBLE);
        cancelTextView.setVisibility(View.INVISIBLE);
        saveTextView.setVisibility(View.INVISIBLE);
        stopTextView.setVisibility(View.INVISIBLE);
        voiceLineView.setVisibility(View.INVISIBLE);
        recordLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops the recorder, renames current.mp3 to a name built from the current time, asks the
     * media scanner to index the renamed file, then opens the success screen with its path.
     */
    public void saveRecording() {
        recorder.stopRecording(3);
        String fileName = TimeUtils.date2String(new Date()) + ".mp3";
        // Colons in the time part become dots, so 10:15:30 turns into 10.15.30, because ':' is not
        // allowed in file names on FAT-formatted storage.
        fileName = fileName.replace(":", ".");
        Log.e("fasaf", "fileName" + fileName);
        FileUtils.rename(filePath, fileName);
        // The path is rebuilt by swapping the file name inside the string, matching the
        // same-folder rename above.
        filePath = filePath.replace("current.mp3", fileName);
        //update media store so this file appears in the built-in media picker
        File file = new File(filePath);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
        sendBroadcast(scanFileIntent);
        Intent intent = new Intent(this, MeetingRecordSaveSuccessActivity.class);
        intent.putExtra("filePath", filePath);
        startActivity(intent);
        // Any shared playback is stopped as the success screen takes over the player.
        AudioPlayer.stop();
    }

    /**
     * Turns recorder callbacks into view updates; every update is posted to the main thread
     * instead of being applied inside the callback.
     */
    public class RecordingUiListener implements AudioRecorder.RecorderStateListener {
        public final MeetingRecorderActivity activity = MeetingRecorderActivity.this;

        public void onNotifyMaxVolume(int maxVolume) {
            runOnUiThread(() -> voiceLineView.updateVolume(maxVolume, discarded));
        }

        public void onStateChanged(int newState) {
            // STARTING is ignored, so a start in progress leaves the recording flag unchanged.
            if (newState == AudioRecorder.RECORDER_STATE_STARTING) {
                return;
            }

            recording = newState != AudioRecorder.RECORDER_STATE_STOPPED;
            if (recording) {
                // The timer is refreshed only on these state callbacks. Example: 3725 s elapsed
                // shows as 01:02:05, since 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5.
                timerView.post(() -> {
                    long elapsedSeconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
                    timerView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            elapsedSeconds / 3600, elapsedSeconds / 60 % 60, elapsedSeconds % 60));
                });
            }
        }
    }

}
