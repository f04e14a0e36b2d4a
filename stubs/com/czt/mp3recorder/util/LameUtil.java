/*
 * 替身（stand-in）：GavinCT/AndroidMP3Recorder 的 LameUtil。原件是 libmp3lame.so 的 JNI 接口，
 * 原生库只有 Android 的版本；这里同名的静态方法把 PCM 交给纯 Java 的 LAME（de.sciss:jump3r），
 * 写出的是真正的 MP3 帧。
 */
package com.czt.mp3recorder.util;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class LameUtil {
    private static LameEncoder encoder;
    private static int channels;

    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        channels = inChannel;
        // outSamplerate is unused here; the native LameUtil gives it to LAME as the output rate.
        encoder = new LameEncoder(new AudioFormat(inSamplerate, 16, inChannel, true, false), outBitrate,
                inChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, quality, false);
    }

    // 16 位小端 PCM，双声道时左右交错
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0, p = 0; i < samples; i++) {
            for (int c = 0; c < channels; c++) {
                short s = c == 0 ? bufferLeft[i] : bufferRight[i];
                pcm[p++] = (byte) s;
                pcm[p++] = (byte) (s >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    public static int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public static void close() {
        encoder.close();
    }
}
