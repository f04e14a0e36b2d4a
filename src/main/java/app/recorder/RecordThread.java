/*
 * Captures mono 16-bit microphone audio at 44.1 kHz and passes it to an Mp3Encoder thread. run
 * sets up AudioRecord and LAME, starts the encoder, and waits on its readyLatch. Only then does it
 * attach the encoder as the position listener and take transient audio focus through the owner.
 * The loop reads chunks into one reused buffer and queues each one on encoder.pending. It also
 * works out a volume and moves the owner from STARTING to RECORDING on the first chunk it keeps.
 */
package app.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;

/**
 * 录音线程：从麦克风读 PCM，交给 Mp3Encoder 编成 MP3，并报告音量和录音状态。
 * isRecording 为 false 时暂停读取，isRunning 为 false 时结束。
 */
public class RecordThread extends Thread {
    public static final int SAMPLE_RATE = 44100;
    /** 每读满这么多帧，编码线程编一次 */
    public static final int FRAME_COUNT = 160;

    public final File file;
    public final AudioRecorder owner;
    public volatile boolean isRecording;
    public volatile boolean isRunning = true;
    public int volume;
    public AudioRecord audioRecord;
    public Mp3Encoder encoder;
    public AudioRecorder.RecorderStateListener listener;
    /** 调用方设为 3600000（一小时的毫秒数），不是音频的采样率；采样率固定为 SAMPLE_RATE */
    public int sampleRate;

    public RecordThread(File file, AudioRecorder owner) {
        this.file = file;
        this.owner = owner;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // 缓冲区取整到 FRAME_COUNT 帧的倍数（单声道 16 位，一帧两字节）
        int frames = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) / 2;
        // Rounds frames up to a multiple of FRAME_COUNT. For example, 1792 % 160 = 32, and adding
        // 160 - 32 = 128 gives 1920. An exact multiple adds nothing, because of the outer modulo.
        frames += (FRAME_COUNT - frames % FRAME_COUNT) % FRAME_COUNT;
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, frames * 2);
        short[] pcm = new short[frames];
        LameUtil.init(SAMPLE_RATE, 1, SAMPLE_RATE, 32, 7);
        encoder = new Mp3Encoder(file, frames);
        encoder.start();
        try {
            // Blocks until the encoder counts down readyLatch; an interrupt here ends the thread
            // before recording starts.
            encoder.readyLatch.await();
        } catch (InterruptedException e) {
            return;
        }
        record.setRecordPositionUpdateListener(encoder, encoder.handler);
        record.setPositionNotificationPeriod(FRAME_COUNT);
        owner.audioManager.requestAudioFocus(owner.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioRecord = record;
        record.startRecording();
        while (isRunning) {
            if (!isRecording) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            int read = record.read(pcm, 0, frames);
            if (read <= 0 || !isRecording) continue; // 读的时候被暂停或停止：这段不要
            encoder.pending.add(encoder.new PcmChunk(pcm, read));
            // 音量：这一段的均方根换成分贝，静音为 0
            double sum = 0;
            for (int i = 0; i < read; i++) sum += pcm[i] * pcm[i];
            // Volume is 20·log10 of the chunk's RMS, so an RMS of 1000 gives 60. Silence gives
            // log10(0) = -Infinity, which Math.max clamps to 0.
            volume = (int) Math.max(0, 20 * Math.log10(Math.sqrt(sum / read)));
            if (owner.state == AudioRecorder.RECORDER_STATE_STARTING) owner.state = AudioRecorder.RECORDER_STATE_RECORDING;
            if (listener != null) {
                listener.onNotifyMaxVolume(volume);
                listener.onStateChanged(AudioRecorder.RECORDER_STATE_RECORDING);
            }
        }
    }
}
