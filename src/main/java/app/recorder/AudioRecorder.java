/*
 * Runs one recording session at a time by driving a RecordThread and the Mp3Encoder that thread
 * owns. startRecording builds a thread for filePath and sampleRate, pause and resume flip its
 * isRecording flag, and stopRecording ends capture, tells the encoder to finish, then waits for
 * it. The state field decides which calls take effect: pause needs RECORDING, resume needs PAUSED,
 * and stop needs either one. When a listener is set it is cast to the activity's UI listener, and
 * the activity's recording flag follows each change.
 */
package app.recorder;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;

import com.raldator.meetingrecorder.ui.MeetingRecorderActivity;

import java.io.File;

/**
 * 录音控制类，支持开始、暂停、恢复、停止录音。
 */
public class AudioRecorder {

    public static final int RECORDER_STATE_INIT = -1;
    public static final int RECORDER_STATE_IDLE = 0;
    public static final int RECORDER_STATE_STARTING = 1;
    public static final int RECORDER_STATE_RECORDING = 2;
    public static final int RECORDER_STATE_PAUSED = 3;
    public static final int RECORDER_STATE_STOPPED = 4;

    /** 录音线程 */
    public RecordThread recordThread = null;
    public RecorderStateListener listener;
    public int state = RECORDER_STATE_INIT;

    public int sampleRate;
    public String filePath;

    /**
     * Taken from the application context when the object is built; stopRecording uses it to give
     * up focus through focusListener.
     */
    public AudioManager audioManager = (AudioManager) AppUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);

    /** 录音被系统挂断时为 RECORDER_STATE_RECORDING */
    public int pausedByFocusLoss;
    /**
     * A transient loss always calls pauseRecording, which only acts while RECORDING; a gain
     * resumes only when the marker says the loss cut into a live recording.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (state == RECORDER_STATE_RECORDING) {
                    pausedByFocusLoss = RECORDER_STATE_RECORDING;
                }
                AudioRecorder.this.pauseRecording();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // resumeRecording also checks that state is PAUSED, so a gain while recording or
                // stopped changes nothing.
                if (pausedByFocusLoss == RECORDER_STATE_RECORDING) {
                    AudioRecorder.this.resumeRecording();
                }
            }
        }
    };

    /** 停止录音，释放资源 */
    public void stopRecording(int seconds) {
        if (recordThread != null) {
            // The volume is cleared even when the state check below rejects the stop.
            recordThread.volume = 0;
        }
        // Stopping is allowed only from RECORDING or PAUSED; from INIT, IDLE, STARTING or STOPPED
        // this call only resets the volume.
        if (recordThread != null && (state == RECORDER_STATE_RECORDING || state == RECORDER_STATE_PAUSED)) {
            recordThread.isRecording = false;
            recordThread.isRunning = false;
            if (recordThread.audioRecord != null) {
                recordThread.audioRecord.stop();
                recordThread.audioRecord.release();
                // The released AudioRecord is nulled so that a second stop cannot stop or release
                // it again.
                recordThread.audioRecord = null;
            }
            // 等待编码线程就绪后通知其结束编码
            Mp3Encoder encoder = recordThread.encoder;
            try {
                // The encoder creates its handler inside its own run(), so sending before the
                // latch opens would hit a null handler.
                encoder.readyLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Message 1 makes the encoder drain its queue, flush LAME, close the file and quit its
            // looper.
            Message.obtain(encoder.handler, 1).sendToTarget();
            // 等编码线程写完并关闭 LAME：文件完整，下一段录音才能重新初始化 LAME
            try {
                encoder.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            audioManager.abandonAudioFocus(focusListener);
            state = RECORDER_STATE_STOPPED;

            if (listener != null) {
                // This cast requires the listener to be a RecordingUiListener; the activity's flag
                // is cleared and its timer text is reset to zero.
                MeetingRecorderActivity.RecordingUiListener listener = (MeetingRecorderActivity.RecordingUiListener) this.listener;
                MeetingRecorderActivity activity = listener.activity;
                activity.recording = false;
                activity.timerView.setText("00:00:00");
            }
        }
    }

    public void pauseRecording() {
        if (recordThread != null && state == RECORDER_STATE_RECORDING) {
            recordThread.isRecording = false;
            state = RECORDER_STATE_PAUSED;
            if (listener != null) {
                ((MeetingRecorderActivity.RecordingUiListener) listener).activity.recording = false;
            }
        }
    }

    public void resumeRecording() {
        if (recordThread != null && state == RECORDER_STATE_PAUSED) {
            recordThread.isRecording = true;
            state = RECORDER_STATE_RECORDING;
            if (listener != null) {
                ((MeetingRecorderActivity.RecordingUiListener) listener).activity.recording = true;
            }
        }
    }

    /** 开始新录音 */
    public void startRecording() {
        // A fresh RecordThread and File are built for each start from INIT, IDLE, STARTING or
        // STOPPED; a start while PAUSED resumes instead.
        if ((state == RECORDER_STATE_IDLE || state == RECORDER_STATE_STOPPED
                || state == RECORDER_STATE_STARTING || state == RECORDER_STATE_INIT)) {
            recordThread = new RecordThread(new File(filePath), this);
            recordThread.listener = listener;
            recordThread.sampleRate = sampleRate;
            recordThread.start();
            // The state is left at STARTING, so pause and stop take no action until state becomes
            // RECORDING.
            state = RECORDER_STATE_STARTING;
            recordThread.isRecording = true;
        } else if (state == RECORDER_STATE_PAUSED) {
            resumeRecording();
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Callbacks for the peak volume and state changes; the listener is handed to each new
     * RecordThread.
     */
    public interface RecorderStateListener {
        void onNotifyMaxVolume(int maxVolume);

        void onStateChanged(int newState);
    }
}
